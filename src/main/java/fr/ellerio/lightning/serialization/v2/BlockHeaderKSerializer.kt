package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.BlockHeader
import fr.ellerio.lightning.serialization.BytesKSerializer

/**
 * Stores a BlockHeader as the byte array of its 80-byte encoding.
 */
object BlockHeaderKSerializer : BytesKSerializer<BlockHeader>("fr.ellerio.bitcoin.BlockHeader", BlockHeader::read, BlockHeader::write)
