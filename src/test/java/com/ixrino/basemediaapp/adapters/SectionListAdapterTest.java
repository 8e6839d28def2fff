/*
 * Drives SectionListAdapter over a plain ArrayAdapter of SectionListItem that shares the items
 * list. The section adapter's positions count one header row before each run of equal sections,
 * and getLinkedPosition maps an item row back to its index in the linked list. Changes made
 * through the linked adapter show in the section adapter's count, and onItemClick passes only item
 * rows on to the listener.
 */
package com.ixrino.basemediaapp.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The sorted audio and video lists get one header row before each run of items of the same section.
@RunWith(RobolectricTestRunner.class)
public class SectionListAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backs the linked adapter, so linked.add in a test also adds here.
     */
    private final List<SectionListItem> items = new ArrayList<>();
    private final ArrayAdapter<SectionListItem> linked = new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, items);

    /**
     * Takes arguments in pairs of section then title, while the SectionListItem constructor takes
     * the title first. An odd number of arguments throws at i + 1.
     */
    private SectionListAdapter adapterFor(String... sectionsAndTitles) {
        for (int i = 0; i < sectionsAndTitles.length; i += 2) {
            items.add(new SectionListItem(sectionsAndTitles[i + 1], sectionsAndTitles[i]));
        }
        return new SectionListAdapter(LayoutInflater.from(app), linked);
    }

    @Test
    public void headerRowsComeBeforeEachSectionAndCannotBeClicked() {
        // Sections A, A, B, A give 0 header A, 1 a1, 2 a2, 3 header B, 4 b1, 5 header A, 6 a3.
        // That is seven rows, with a second A header because A comes back after B, and row 6 maps
        // to linked index 3.
        SectionListAdapter adapter = adapterFor("A", "a1", "A", "a2", "B", "b1", "A", "a3");

        assertEquals(7, adapter.getCount());
        assertEquals("A", adapter.getItem(0));
        assertSame(items.get(1), adapter.getItem(2));
        assertEquals("B", adapter.getItem(3));
        assertEquals("A", adapter.getItem(5));
        assertEquals(3, adapter.getLinkedPosition(6));
        assertFalse(adapter.isEnabled(3));
        assertTrue(adapter.isEnabled(4));
        // Header rows use the last view type index.
        assertEquals(adapter.getViewTypeCount() - 1, adapter.getItemViewType(0));

        View header = adapter.getView(3, null, new FrameLayout(app));
        assertEquals("B", ((TextView) header.findViewById(R.id.ui_section_list_title)).getText().toString());
    }

    @Test
    public void changesOfTheLinkedListRebuildTheRowsAndClicksPassOnlyForItems() {
        // One item gives one header and one item row.
        SectionListAdapter adapter = adapterFor("A", "a1");
        assertEquals(2, adapter.getCount());

        // Adding through the linked adapter starts a new section C: the rows become header A, a1,
        // header C, c1.
        linked.add(new SectionListItem("c1", "C"));
        assertEquals(4, adapter.getCount());
        assertEquals("C", adapter.getItem(2));

        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> clicked.add(position));
        // The click on header row 2 is dropped. The click on item row 3 reaches the listener with
        // the section adapter's position 3, not the linked index 1.
        adapter.onItemClick(null, null, 2, -1);
        adapter.onItemClick(null, null, 3, 0);
        assertEquals(1, clicked.size());
        assertEquals(3, (int) clicked.get(0));
    }
}
