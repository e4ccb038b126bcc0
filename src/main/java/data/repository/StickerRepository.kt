package data.repository

import com.dorlatra.app.data.api.StickerApi

class StickerRepository(val api: StickerApi)
