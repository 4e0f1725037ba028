/*
 * Backs a dropdown search list whose rows come from visibleItems, which the filter replaces with
 * the entries matching the typed text. performFiltering builds the matching list, then
 * publishResults swaps it in and notifies observers so the dropdown redraws.
 */
package app.modal

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.velveria.carista.R

/**
 * Adapter for a dropdown search list
 */
class SuggestionAdapter constructor(
        context : Context,
        items : List<String>
) : ArrayAdapter<String>(context,
        R.layout.suggestion_dropdown_list_item,
        R.id.row_text,
        items)
{
    /**
     * Source list for every filter pass; visibleItems starts as a copy of it.
     */
    private val allItems : List<String> = items
    private var visibleItems: List<String> = items.toList()

    /**
     * The count and the items come from the filtered list rather than from the list given to the
     * base adapter.
     */
    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getItem(position: Int): String {
        return visibleItems[position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filters items by matching the search that the user enters to show the ones that contain that.
             * If the search is empty, show ALL items.
             */
            override fun performFiltering(costraint : CharSequence?): FilterResults {
                val results : FilterResults = FilterResults()
                if(costraint == null || costraint.isEmpty())
                    results.values = allItems
                else
                {
                    val filtered: MutableList<String> = ArrayList()
                    for(s in allItems)
                    {
                        // Case-insensitive substring match: typing "ar" keeps both "Car" and
                        // "Park".
                        if(s.contains(costraint, true))
                            filtered.add(s)
                    }
                    results.values = filtered
                    results.count = filtered.size
                }
                return results
            }

            override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
                @Suppress("UNCHECKED_CAST")
                visibleItems = results.values as List<String>
                notifyDataSetChanged()
            }
        }
    }
}
