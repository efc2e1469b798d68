/*
 * Inflates the new-session sheet, shows or hides its start button from the createSessionEnabled
 * argument, and fills a vertical list of tiles from the activity-scoped NewSessionSharedViewModel.
 * The fragment talks to the home screen only through that shared model: a button tap requests a
 * new session, and each list the model publishes on carouselItems is handed to the adapter. Create
 * it through newInstance, because onViewCreated reads the argument with requireArguments and
 * throws without it.
 */
package app.newsession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.R

/** The home screen's bottom sheet: the button that starts a new session, and the quick-park tiles home hands it. */
class NewSessionBottomSheetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.new_session_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping to the activity makes the home screen and this sheet get the same model
        // instance.
        val sharedViewModel = ViewModelProvider(requireActivity()).get(NewSessionSharedViewModel::class.java)
        val button = view.findViewById<View>(R.id.new_session_button)
        button.visibility = if (requireArguments().getBoolean("createSessionEnabled")) View.VISIBLE else View.GONE
        button.setOnClickListener { sharedViewModel.setSessionCreated(true) }
        val tiles = CarouselScreenAdapter(requireContext(), true, null, false)
        view.findViewById<RecyclerView>(R.id.quick_park_tiles).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tiles
        }
        // Observing with the view's lifecycle stops updates once the view is destroyed, and a
        // recreated view receives the model's latest list again.
        sharedViewModel.carouselItems.observe(viewLifecycleOwner) { tiles.submit(it) }
    }

    companion object {
        fun newInstance(createSessionEnabled: Boolean): NewSessionBottomSheetFragment {
            val fragment = NewSessionBottomSheetFragment()
            fragment.arguments = bundleOf("createSessionEnabled" to createSessionEnabled)
            return fragment
        }
    }
}
