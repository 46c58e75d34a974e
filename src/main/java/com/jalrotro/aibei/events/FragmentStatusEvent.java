package com.jalrotro.aibei.events;

import com.jalrotro.aibei.ui.main.FragmentFactory;

/**
 * Asks the main screen to show the tab of the given status.
 */
public class FragmentStatusEvent {
    private FragmentFactory.FragmentStatus fragmentStatus;

    public FragmentStatusEvent(FragmentFactory.FragmentStatus fragmentStatus) {
        this.fragmentStatus = fragmentStatus;
    }

    public FragmentFactory.FragmentStatus getFragmentStatus() {
        return fragmentStatus;
    }
}
