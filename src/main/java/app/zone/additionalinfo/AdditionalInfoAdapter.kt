/*
 * Renders a zone's additional-info questions in a RecyclerView, giving each item a text field, a
 * drop-down or a switch based on its response type. getItemViewType assigns the numeric view type.
 * onCreateViewHolder inflates the matching row, and onBindViewHolder casts the holder back by that
 * same number before calling its bind. Each holder fills its row from the item's client text,
 * required flag and previous response. Every user change goes to the shared
 * AdditionalInfoClickListener with the holder's adapter position, so the listener keeps the
 * answers and the adapter never writes to the items.
 */
package app.zone.additionalinfo

import app.ui.base.BaseAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DropdownBinding
import app.ui.binding.SwitchRowBinding
import app.ui.binding.TextInputRowBinding
import io.parking.core.R
import io.parking.core.data.zone.Zone

class AdditionalInfoAdapter(
    private val additionalInfoItems: ArrayList<Zone.AdditionalInfoItem>,
    val onAdditionalInfoItemClick: AdditionalInfoClickListener
) : BaseAdapter<Any>() {

    companion object {}

    override fun getItemCount(): Int = additionalInfoItems.size

    // 0 = text input, 1 = drop-down, anything else = switch
    override fun getItemViewType(position: Int): Int {
        // The same three numbers are matched in onCreateViewHolder and onBindViewHolder, so a new
        // response type has to be added in all three places.
        val responseType = additionalInfoItems[position].responseType;
        if (responseType == Zone.AdditionalInfoItem.ResponseType.TEXT_INPUT.type) return 0
        if (responseType == Zone.AdditionalInfoItem.ResponseType.DROP_DOWN.type) return 1
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val additionalInfo = additionalInfoItems[position]
        when (getItemViewType(position)) {

            0 -> {
                val textInputHolder = (holder as TextInputViewHolder)
                textInputHolder.bind(additionalInfo)
            }

            1 -> {
                val dropDownHolder = (holder as DropDownViewHolder)
                dropDownHolder.bind(additionalInfo)
            }

            2 -> {
                val switchHolder = (holder as SwitchViewHolder)
                switchHolder.bind(additionalInfo)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = TextInputRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                val textInputViewHolder = TextInputViewHolder(binding, parent.context)
                // The watcher is attached once per created holder rather than in bind, so
                // recycling a row does not stack watchers. It reads the holder's current position
                // on each change.
                textInputViewHolder.attachTextWatcher()
                return textInputViewHolder
            }

            1 -> {
                val binding = DropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DropDownViewHolder(binding, parent.context)
            }

            else -> {
                val binding = SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SwitchViewHolder(binding)
            }
        }
    }

    inner class TextInputViewHolder(private val binding: TextInputRowBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(additionalInfo: Zone.AdditionalInfoItem) {
            binding.helperText.text = additionalInfo.clientText;
            // Setting the text also fires the attached watcher, so the restored or cleared value
            // is reported to the listener for this row.
            if (additionalInfo.previousResponse != null) {
                binding.textInput.setText(additionalInfo.previousResponse!!)
            } else {
                binding.textInput.setText("")
            }

            binding.textInput.hint = if (additionalInfo.required) {
                context.resources?.getString(R.string.required)
            } else {
                context.resources?.getString(R.string.optional)
            }
        }


        fun attachTextWatcher() {
            binding.textInput.addTextChangedListener(TextInputWatcher(this@AdditionalInfoAdapter, this))
        }

    }


    inner class SwitchViewHolder(private val binding: SwitchRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(additionalInfo: Zone.AdditionalInfoItem) {
            binding.labelText.text = additionalInfo.clientText;
            // Only the exact string "1" counts as on, and null, empty or any other value shows the
            // switch off. Toggling reports "1" or "0" with the current adapter position.
            binding.toggleSwitch.isChecked = additionalInfo.previousResponse == "1"
            binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onAdditionalInfoItemClick.onSwitchResponse(if (isChecked) "1" else "0", adapterPosition)
            }
        }
    }


    /**
     * Nested rather than inner, so it takes the adapter and holder explicitly. It forwards the
     * whole current text after each change, not just the changed span.
     */
    class TextInputWatcher(
        private val adapter: AdditionalInfoAdapter,
        private val holder: TextInputViewHolder
    ) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            adapter.onAdditionalInfoItemClick.onTextResponse(s.toString(), holder.adapterPosition)
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    inner class DropDownViewHolder(private val binding: DropdownBinding, private val context: Context) : RecyclerView
    .ViewHolder(binding.root) {

        fun bind(
            additionalInfo: Zone.AdditionalInfoItem
        ) {
            binding.helperText.text = additionalInfo.clientText;

            // With no stored answer, the field shows the select label followed by the required or
            // optional label in parentheses. Nothing is set if the select string resolves to null.
            if (additionalInfo.previousResponse == null || additionalInfo.previousResponse!!
                    .isEmpty()
            ) {
                context.resources?.getString(R.string.select)?.let {
                    val label: String? = if (additionalInfo.required) {
                        context.resources?.getString(R.string.required)
                    } else {
                        context.resources?.getString(R.string.optional)
                    }

                    binding.dropdown.setText("$it ($label)")
                }
            } else {
                // A stored answer is read as a numeric option id, and the field shows that
                // option's client text. For example, previousResponse "7" with options (4, "Gate
                // A") and (7, "Gate B") shows "Gate B". With no matching id, the text is set to
                // null.
                binding.dropdown.setText(
                    additionalInfo.listOptions.firstOrNull { it.id == additionalInfo.previousResponse!!.toLong() }?.clientText?:null
                )
            }


            // The list offers only the options' client text, so a selection is mapped back to its
            // id by text in onDropDownItemSelected.
            binding.dropdown.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.item_view, additionalInfo.listOptions.map { it.clientText }
                )
            )

            binding.dropdown.setOnItemClickListener { parent, view, position, id ->
                onDropDownItemSelected(additionalInfo, this@AdditionalInfoAdapter, this, parent, view, position, id)
            }
        }

        private fun onDropDownItemSelected(
            additionalInfo: Zone.AdditionalInfoItem,
            adapter: AdditionalInfoAdapter,
            holder: DropDownViewHolder,
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            // Options are matched by display text, so with duplicate texts the first option wins,
            // and no match sends an empty string. Picking "Gate B" in the example above sends "7".
            val selectedItemName = parent.getItemAtPosition(position).toString()
            val selectedItem = additionalInfo.listOptions.firstOrNull { it.clientText == selectedItemName }
            adapter.onAdditionalInfoItemClick.onListItemSelected(selectedItem?.id?.toString() ?: "", holder.adapterPosition)

        }
    }

}
