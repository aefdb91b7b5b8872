package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.serialization.BytesKSerializer

/**
 * Stores a ByteVector32 as a byte array of 32 bytes.
 */
object ByteVector32KSerializer : BytesKSerializer<ByteVector32>("fr.ellerio.bitcoin.ByteVector32", ::ByteVector32, ByteVector32::toByteArray)
