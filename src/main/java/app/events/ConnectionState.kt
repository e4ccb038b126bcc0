/*
 * Three connection states, none of which carries any data.
 */
package app.events

enum class ConnectionState { CONNECTED, CONNECTING, DISCONNECTED }
