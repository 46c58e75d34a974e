/*
 * Opens AboutFragment in ContainerActivity, checks the version text shown, and checks that tapping
 * the agreement opens WebPageFragment with AgreementUrls.PROTOCOL_URL as its "url" extra.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.base.AgreementUrls;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutFragmentTest extends PackTestCase {

    @Test
    public void showsTheVersionAndOpensTheAgreement() {
        ContainerActivity activity = openContainer("AboutFragment", "page_title", "关于我们");
        assertTrue(showsText(activity, "版本号 v1.0.0"));

        click(activity, R.id.tv_agreement);

        // assertStarted also checks the activity class and page name before the url is read.
        assertEquals(AgreementUrls.PROTOCOL_URL,
                assertStarted(activity, ContainerFullActivity.class, "WebPageFragment").getStringExtra("url"));
    }
}
