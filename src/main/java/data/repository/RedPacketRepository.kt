/*
 * Wraps the red packet API, which callers reach through the public api.
 */
package data.repository

import com.dorlatra.app.data.api.RedPacketApi

class RedPacketRepository(val api: RedPacketApi)
