/*
 * Builds byte arrays from sample updates in the shape BinaryDecoder reads. A byte vector is
 * written as an Int length and then its raw bytes. An update list is written as an Int count, then
 * each update's serial name and its fields.
 */
package fr.ellerio.lightning.serialization

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.bitcoin.PublicKey
import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import fr.ellerio.lightning.wire.UpdateFailHtlc
import fr.ellerio.lightning.wire.UpdateFailMalformedHtlc
import fr.ellerio.lightning.wire.UpdateFee
import fr.ellerio.lightning.wire.UpdateFulfillHtlc
import fr.ellerio.lightning.wire.UpdateMessage
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

// Writes values in the stored binary layout that BinaryDecoder reads, for the v2 and v3 tests.

val channelId = ByteVector32(ByteArray(32) { 1 })
val point = PublicKey(ByteVector(ByteArray(33) { 2 }))
val fulfill = UpdateFulfillHtlc(channelId, 1, ByteVector32(ByteArray(32) { 3 }))
val fail = UpdateFailHtlc(channelId, 2, ByteVector(byteArrayOf(4, 5, 6)))
val malformed = UpdateFailMalformedHtlc(channelId, 3, ByteVector32(ByteArray(32) { 7 }), 0x8000)
val fee = UpdateFee(channelId, FeeratePerKw(2500))

/**
 * Closing the stream flushes everything written before the buffer's bytes are returned.
 */
fun layout(write: DataOutputStream.() -> Unit): ByteArray = ByteArrayOutputStream().also { DataOutputStream(it).use(write) }.toByteArray()

fun DataOutputStream.bytes(value: ByteVector) {
    // DataOutputStream writes numbers big-endian, so a 32-byte channel id takes 4 + 32 = 36 bytes.
    writeInt(value.toByteArray().size)
    write(value.toByteArray())
}

fun DataOutputStream.updates(vararg messages: UpdateMessage) {
    writeInt(messages.size)
    for (message in messages) {
        // The wire package plus the simple class name matches the serial names registered in the
        // v3 module. writeUTF prefixes the name with a two-byte length.
        writeUTF("fr.ellerio.lightning.wire.${message::class.simpleName}")
        when (message) {
            is UpdateFulfillHtlc -> { bytes(message.channelId); writeLong(message.id); bytes(message.paymentPreimage) }
            is UpdateFailHtlc -> { bytes(message.channelId); writeLong(message.id); bytes(message.reason) }
            is UpdateFailMalformedHtlc -> { bytes(message.channelId); writeLong(message.id); bytes(message.onionHash); writeInt(message.failureCode) }
            is UpdateFee -> { bytes(message.channelId); writeLong(message.feeratePerKw.feerate) }
        }
    }
}
