/*
 * Exercises PrivacyDialog and WebViewDialog on a plain Robolectric activity. The first test finds
 * the link spans in the consent text by the text they cover and expects exactly two links with two
 * colour spans. It opens each link, checks that the WebViewDialog it shows loads the matching URL,
 * then clicks both buttons. The second test drives WebViewDialog directly: progress shows on page
 * start and hides after finish, back steps through history or closes the dialog, and closeWindow
 * also closes it.
 */
package com.quatetia.demo.privacyDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quatetia.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    /**
     * Built per test instance, so each test has its own owner activity for the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void privacyDialogLinksBothDocumentsAndRunsItsButtons() {
        // Index 0 records a confirm click, index 1 a cancel click.
        final boolean[] clicked = new boolean[2];
        PrivacyDialog dialog = new PrivacyDialog(activity, "http://localhost/privacy", "http://localhost/policy");
        dialog.setConfirmButton(v -> clicked[0] = true).setCancelButton(v -> clicked[1] = true).show();

        TextView content = dialog.findViewById(R.id.privacy_content);
        Spanned text = (Spanned) content.getText();
        Map<String, ClickableSpan> links = new HashMap<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Each ClickableSpan is keyed by the text it covers, so links can be fetched by the
            // privacy and policy strings. Two spans over identical text would share one key and
            // fail the size check.
            links.put(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(), link);
        }
        assertEquals(2, links.size());
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // Each link opens a new dialog, so the latest dialog is looked up again after every click.
        links.get(activity.getString(R.string.policy)).onClick(content);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals("http://localhost/policy", shadowOf(web).getLastLoadedUrl());
        links.get(activity.getString(R.string.privacy)).onClick(content);
        web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals("http://localhost/privacy", shadowOf(web).getLastLoadedUrl());

        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirm runs only its own listener; cancel has not fired yet.
        assertTrue(clicked[0] && !clicked[1]);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(clicked[1]);
    }

    @Test
    public void webDialogShowsProgressStepsBackAndCloses() {
        WebViewDialog.show(activity, "http://localhost/privacy");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = dialog.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        View progress = dialog.findViewById(R.id.progress_view);

        shadow.getWebViewClient().onPageStarted(web, "http://localhost/privacy", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, "http://localhost/privacy");
        // Advances the main looper one second so a posted or delayed hide has run before the
        // check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, progress.getVisibility());

        // With history the back button steps back and keeps the dialog; without, it closes it.
        shadow.setCanGoBack(true);
        dialog.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // goBack was called exactly once, and the dialog stayed open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(dialog.isShowing());
        shadow.setCanGoBack(false);
        dialog.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        WebViewDialog.show(activity, "http://localhost/policy");
        dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.webview);
        ((WebViewDialog) shadowOf(page).getJavascriptInterface("java")).closeWindow();
        // closeWindow, reached through the page's java interface, also closes the dialog once the
        // looper runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
