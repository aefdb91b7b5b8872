package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.lightning.serialization.BytesKSerializer

/**
 * Stores a ByteVector as a byte array.
 */
object ByteVectorKSerializer : BytesKSerializer<ByteVector>("fr.ellerio.bitcoin.ByteVector", ::ByteVector, ByteVector::toByteArray)
