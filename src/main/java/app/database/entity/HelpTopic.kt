/*
 * Plain value holder that pairs a topic label with a resource identifier string.
 */
package app.database.entity

data class HelpTopic(val topic: String, val resId: String)
