/*
 * Checks the binding classes against the real layouts. A few bindings are inflated and their
 * fields compared with views found by id. Then every binding class in the package is found on the
 * classpath and inflated or bound by reflection. A binding is reached through its three-argument
 * inflate, through its two-argument inflate for merge layouts, or else through bind on a layout
 * whose name is derived from the class name.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import io.parking.core.R
import io.parking.core.ui.widgets.search.SearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Inflating a binding fails when its layout, a view id or a pinned numeric id is wrong. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    /**
     * The theme wrapper lets layouts that use theme attributes resolve them during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun numericLayoutsAndIdsFindTheirViews() {
        val card = CardItemBinding3.inflate(inflater, null, false)
        assertEquals(0x7f0b00e5, 2131427557)
        assertSame(card.root.findViewById(2131231851), card.labelText)

        val withIncludes = CardWithIncludesBinding.inflate(inflater, null, false)
        // This layout's root is itself the cardView field.
        assertSame(withIncludes.root, withIncludes.cardView)
        assertSame(withIncludes.root.findViewById(2131230802), withIncludes.includedCard.root)

        val parent = FrameLayout(context)
        // With attachToParent true the root is added to parent, here as its only child.
        val row = ActionRowBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), row.root)
    }

    @Test
    fun namedLayoutsAndOneLayoutSharedByTwoBindings() {
        // bind takes a view inflated without a binding and finds its fields in it.
        val zone = ZoneRatesBinding.bind(inflater.inflate(R.layout.zone_rates, null))
        assertSame(zone.root.findViewById(R.id.paymentBinding), zone.paymentBinding.root)
        FrameLayoutBinding.inflate(inflater, null, false).phoneInput.setIso("US")
        val named = CardTextBinding2.inflate(inflater, null, false)
        val numbered = CardTextBinding.inflate(inflater, null, false)
        // Two bindings of one layout must expose the same view id under different field names.
        assertEquals(named.titleText.id, numbered.textView.id)
        // The query text is set before test() subscribes, so the assertion expects queryChanges to
        // emit the current text on subscription.
        val queries = SearchBar(context, null).apply { findViewById<TextView>(R.id.search_input)!!.text = "zone 7" }.queryChanges().test()
        queries.assertValue("zone 7")
    }

    @Test
    fun everyBindingInflatesOrBindsItsLayout() {
        // The compiled class of one known binding locates the directory that holds all of them.
        val dir = File(javaClass.classLoader!!.getResource("app/ui/binding/CardItemBinding3.class")!!.toURI()).parentFile
        // Keeps names such as FooBinding.class and FooBinding2.class; nested classes such as
        // FooBinding$Companion.class do not end in Binding.class.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") || Regex("Binding\\d+\\.class$").containsMatchIn(it) }
        // Guards against a scan that finds few or no classes and so passes without checking
        // anything.
        assertEquals(true, names.size > 50)
        for (name in names) {
            val cls = Class.forName("app.ui.binding." + name.removeSuffix(".class"))
            val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
            if (inflate != null) {
                // Each binding gets a fresh, unattached parent, so none sees views left by
                // another.
                inflate.invoke(null, inflater, FrameLayout(context), false)
                continue
            }
            // <merge> layouts inflate into their parent
            val merge = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 2 }
            if (merge != null) {
                merge.invoke(null, inflater, FrameLayout(context))
                continue
            }
            // bind-only bindings: their layout is named after them (CardItemBinding3 -> card_item3)
            val (base, digits) = Regex("(\\w+?)Binding(\\d*)").matchEntire(cls.simpleName)!!.destructured
            // For StatusToolbarListBinding the base StatusToolbarList gets an underscore before
            // each capital that follows a lowercase letter or digit. That gives
            // status_toolbar_list, and any digits are appended after it.
            val layout = base.replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase() + digits
            val layoutId = context.resources.getIdentifier(layout, "layout", context.packageName)
            // getIdentifier returns 0 for an unknown layout; the class name is the failure
            // message.
            assertNotEquals(cls.simpleName, 0, layoutId)
            cls.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layoutId, FrameLayout(context), false))
        }
    }
}
