package fr.ellerio.lightning.wire

/**
 * A message that updates a channel's commitment; stored as the serial name of its kind, then its fields.
 */
interface UpdateMessage
