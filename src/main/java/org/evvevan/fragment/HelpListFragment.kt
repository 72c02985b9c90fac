/*
 * Inflates a RecyclerView and gives HelpAdapter the host as its listener, so tapping a topic
 * reaches onHelpItemClicked on the host.
 */
package org.evvevan.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.entity.HelpTopic
import app.ui.adapter.HelpAdapter
import org.evvevan.R

/**
 * Lists the help topics of R.array.help_topics. It is the drawer's help screen and an intro
 * slide; a topic tap goes to the host activity, which shows the topic's picture.
 */
class HelpListFragment : Fragment() {

    private var listener: OnListFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach with a RuntimeException.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help_list, container, false)
        with(view.findViewById<RecyclerView>(R.id.rvHelpList)) {
            layoutManager = LinearLayoutManager(requireContext())
            // onAttach always runs before onCreateView, so the listener has already been set when
            // it is handed to the adapter.
            adapter = HelpAdapter(requireContext(), listener)
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a detached host.
        listener = null
    }

    /**
     * Implemented by MainActivity and IntroductionActivity.
     */
    interface OnListFragmentInteractionListener {
        fun onHelpItemClicked(helpTopic: HelpTopic)
    }
}
