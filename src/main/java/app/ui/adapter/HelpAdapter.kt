/*
 * Builds a fixed list of help topics from a string-array resource once, at construction, and shows
 * each topic as a row. Tapping a row hands that row's HelpTopic to the optional listener. Each row
 * carries its topic in the view tag, which the single shared click listener reads back.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.database.entity.HelpTopic
import org.evvevan.R
import org.evvevan.fragment.HelpListFragment

/**
 * RecyclerView adapter for displaying help topics.
 * Populates help items from string resources and handles user selection.
 */
class HelpAdapter(
    private val context: Context,
    private val listener: HelpListFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<HelpAdapter.HelpViewHolder>() {

    /**
     * Filled only by the init block below and never changed afterwards, so the adapter makes no
     * notify calls.
     */
    private val items: MutableList<HelpTopic> = mutableListOf()

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val item = view.tag as HelpTopic
        listener?.onHelpItemClicked(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_help, parent, false)
        return HelpViewHolder(view)
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val helpTopic = items[position]
        holder.topicView.text = helpTopic.topic
        
        with(holder.rowView) {
            // Rows are recycled, so the tag must be reset on every bind, or a tap would report the
            // topic the view showed earlier.
            tag = helpTopic
            setOnClickListener(onClickListener)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * ViewHolder for help topic list items.
     */
    inner class HelpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view
        val topicView: TextView = view.findViewById<AppCompatTextView>(R.id.help_topic)
    }

    /**
     * Initializes help items from string resources.
     * Each topic is assigned a unique identifier (h_1, h_2, etc.).
     */
    init {
        val helpTopics = context.resources.getStringArray(R.array.help_topics)
        // Ids are positional and start at 1. An array of three topics gives h_1, h_2 and h_3, so
        // reordering the resource changes which topic gets which id.
        var index = 1
        for (topic in helpTopics) {
            items.add(HelpTopic(topic, "h_$index"))
            index++
        }
    }
}
