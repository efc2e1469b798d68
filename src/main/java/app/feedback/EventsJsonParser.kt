package app.feedback

import com.google.gson.Gson

class EventsJsonParser {
    private val gson: Gson = Gson()
}
