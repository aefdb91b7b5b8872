package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.PublicKey
import fr.ellerio.lightning.serialization.BytesKSerializer

/**
 * Stores a PublicKey as the byte array of its compressed encoding.
 */
object PublicKeyKSerializer : BytesKSerializer<PublicKey>("fr.ellerio.bitcoin.PublicKey", { PublicKey(ByteVector(it)) }, { it.value.toByteArray() })
