/*
 * Checks that the Feature serializer round-trips every feature through JSON by its serial name and
 * refuses a name that matches no feature.
 */
package fr.ellerio.lightning

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class FeatureTest {
    private val serializer = Feature.serializer()

    @Test
    fun `each of the 31 features encodes to its serial name and decodes back to itself`() {
        // For a sealed serializer, element 0 is the type discriminator and element 1 is the value,
        // whose element names are the registered subclass serial names.
        val names = serializer.descriptor.getElementDescriptor(1).elementNames.toList()
        assertEquals(31, names.size)
        for (name in names) {
            val json = """{"type":"$name"}"""
            val feature = Json.decodeFromString(serializer, json)
            // Each serial name must equal the class's qualified name, so the decoded object is
            // exactly the feature named.
            assertEquals(name, feature::class.qualifiedName)
            assertEquals(json, Json.encodeToString(serializer, feature))
        }
        assertEquals(Feature.Wumbo, Json.decodeFromString(serializer, """{"type":"fr.ellerio.lightning.Feature.Wumbo"}"""))
    }

    @Test
    fun `a type that names no feature is refused`() {
        assertFailsWith<SerializationException> { Json.decodeFromString(serializer, """{"type":"fr.ellerio.lightning.Feature.Unknown"}""") }
    }
}
