package app.chat.ui

import com.dorlatra.app.data.model.Message

class MessageComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> compareValues(
                (a as Message).created_at,
                (b as Message).created_at
            )
            1 -> compareValues(
                (a as Message).created_at,
                (b as Message).created_at
            )
            else -> compareValues(
                (a as Char).let { if (it == '#') '\uFFFF' else it },
                (b as Char).let { if (it == '#') '\uFFFF' else it }
            )
        }
    }
}
