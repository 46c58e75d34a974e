/*
 * Opens the festival reminder page and checks its first row. The row must have a non-empty name, a
 * date within the coming year, and a days-left count that matches that date.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.ItemFestivalListBinding;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.widgets.adapter.BindViewHolder;

import org.junit.Test;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FestivalFragmentTest extends PackTestCase {

    @Test
    public void festivalsAreListedWithTheDaysLeft() {
        ContainerActivity activity = openContainer("FestivalFragment", "page_title", "节日提醒");
        // In ContainerActivity the list is reached as the first child of fl_container rather than
        // by an id of its own.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);

        awaitRows(list, 8);

        assertTrue(showsText(activity, "节日提醒"));
        ItemFestivalListBinding first = (ItemFestivalListBinding)
                ((BindViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        assertTrue(first.festivalNameText.getText().length() > 0);
        // LocalDate.parse needs the date text in yyyy-MM-dd form. A festival three days ahead must
        // read "3", and one falling today must read "0".
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(first.festivalDayText.getText()));
        assertTrue(days >= 0 && days < 366);
        assertEquals(String.valueOf(days), first.daysText.getText().toString());
    }
}
