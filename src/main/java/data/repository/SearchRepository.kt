package data.repository

import com.dorlatra.app.data.api.SearchApi

class SearchRepository(val api: SearchApi)
