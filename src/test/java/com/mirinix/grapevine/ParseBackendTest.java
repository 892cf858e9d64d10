/*
 * Runs the directory, member page, birthday and bulletin screens against a live Parse Server and
 * seeds their rows with the Parse SDK first. The directory and PDF tests empty their table with
 * clear, save rows through member or seedPdf, start the activity with Robolectric, and then poll
 * the main looper with TestSupport.waitFor until the asynchronous query or download shows on
 * screen. Native graphics mode makes bitmap encoding and decoding produce real pixels, which lets
 * assertPicture tell the generated 7 by 5 PNG apart by its size.
 */
package com.mirinix.grapevine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mirinix.grapevine.directory.DirectoryList;
import com.mirinix.grapevine.directory.MemberPage;
import com.mirinix.grapevine.resources.Resources;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens that read the Parse Server that server/start.sh runs on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParseBackendTest {

    /** Row by row: the SDK's batch requests are refused by this server version. */
    private static void clear(String className) throws ParseException {
        // find and delete block the test thread, and a ParseException from either one ends the
        // test.
        for (ParseObject row : ParseQuery.getQuery(className).find()) {
            row.delete();
        }
    }

    /**
     * save uploads the bytes synchronously, so the returned file already lives on the server and
     * can be put into a row that is saved after it.
     */
    private static ParseFile savedFile(String name, byte[] data) throws ParseException {
        ParseFile file = new ParseFile(name, data);
        file.save();
        return file;
    }

    /** A 7 x 5 PNG, so that a decoded picture can be told by its size. */
    private static ParseFile picture() throws ParseException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and decoding gives back exactly
        // 7 by 5 pixels.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return savedFile("member.png", png.toByteArray());
    }

    /**
     * Returns an unsaved Directory2 row. Callers add more columns and call save themselves. A null
     * picture leaves the Picture column unset, which gives a member with no image.
     */
    private static ParseObject member(String full, ParseFile picture) {
        ParseObject row = new ParseObject("Directory2");
        row.put("Full", full);
        if (picture != null) {
            row.put("Picture", picture);
        }
        return row;
    }

    private static void assertPicture(ImageView imageView) {
        // The cast assumes the screen set a BitmapDrawable, and the 7 by 5 size then shows that it
        // is the uploaded picture rather than another drawable.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(7, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
    }

    @Test
    public void directoryListsMembersByFullNameAndOpensOne() throws Exception {
        // Rows are saved out of order (Young, Adams, Miller) so that the on-screen order Adams,
        // Miller, Young shows the list is sorted by Full.
        clear("Directory2");
        member("Young, Zed", null).save();
        ParseObject adams = member("Adams, Ann", picture());
        // PostalCode is saved as the number 45402 but expected as the string extra "45402", so the
        // click must turn the number into text.
        adams.put("PostalCode", 45402);
        adams.put("ContactEmail", "ann@example.org");
        adams.save();
        member("Miller, Bo", null).save();

        DirectoryList activity = Robolectric.setupActivity(DirectoryList.class);
        ListView list = activity.findViewById(R.id.directoryLV);
        // The query returns on a background thread and posts to the main looper, so the rows
        // appear only after some polling, within waitFor's ten-second limit.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Adams, Ann", TestSupport.text(list.getChildAt(0), R.id.directoryTitle));
        assertEquals("Miller, Bo", TestSupport.text(list.getChildAt(1), R.id.directoryTitle));
        assertEquals("Young, Zed", TestSupport.text(list.getChildAt(2), R.id.directoryTitle));
        // Only the first row has a picture, and it arrives in a separate download after the row is
        // drawn, which is why there is a second wait.
        ImageView picture = list.getChildAt(0).findViewById(R.id.directoryIV);
        TestSupport.waitFor(() -> picture.getDrawable() != null);
        assertPicture(picture);

        // The click goes to the row view itself, not through the ListView's item click.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Adams, Ann", intent.getStringExtra("names"));
        assertEquals("45402", intent.getStringExtra("postal"));
        assertEquals("ann@example.org", intent.getStringExtra("email"));
    }

    @Test
    public void emptyDirectoryOpensWithNoRows() throws Exception {
        clear("Directory2");
        DirectoryList activity = Robolectric.setupActivity(DirectoryList.class);
        ListView list = activity.findViewById(R.id.directoryLV);
        // A set adapter is the sign that the query has finished; with no rows the list never gets
        // children, so waiting on the child count would time out.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void memberPageShowsTheExtrasAndThePicture() throws Exception {
        // The intent carries no picture, so the image the page shows must be fetched from the
        // server for this member; this saved row supplies it.
        member("Baker, Cy", picture()).save();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("names", "Baker, Cy").putExtra("street", "12 Elm").putExtra("city", "Dayton")
                .putExtra("state", "OH").putExtra("postal", "45402").putExtra("email", "cy@example.org")
                .putExtra("phone", "555-0100").putExtra("emailSecondary", "");
        MemberPage page = Robolectric.buildActivity(MemberPage.class, intent).setup().get();
        View screen = page.getWindow().getDecorView();

        assertEquals("Baker, Cy", TestSupport.text(screen, R.id.memberNamesTV));
        // Street goes on the first line and "city, state postal" on the second.
        assertEquals("12 Elm\nDayton, OH 45402", TestSupport.text(screen, R.id.memberAddressTV));
        assertEquals("cy@example.org", TestSupport.text(screen, R.id.memberEmailTV));
        // The empty secondary email and the absent secondary phone and children extras all show
        // N/A, so empty and missing values are treated alike.
        assertEquals("N/A", TestSupport.text(screen, R.id.memberEmailSecondaryTV));
        assertEquals("555-0100", TestSupport.text(screen, R.id.memberPhoneTV));
        assertEquals("N/A", TestSupport.text(screen, R.id.memberPhoneSecondaryTV));
        assertEquals("N/A", TestSupport.text(screen, R.id.memberChildrenTV));
        ImageView picture = page.findViewById(R.id.memberIV);
        TestSupport.waitFor(() -> picture.getDrawable() != null);
        assertPicture(picture);
    }

    /**
     * Taps a month row, runs the queued looper work so the password dialog appears, and types into
     * its field. month is a zero-based position, so 2 is March.
     */
    private static AlertDialog promptFor(Birthdays activity, int month, String password) {
        shadowOf((ListView) activity.findViewById(R.id.birthdayMonthsLV)).performItemClick(month);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(password);
        return dialog;
    }

    /**
     * Idling after the click lets the dismissal and any toast or activity start it posts finish
     * before the caller asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void birthdaysAskForThePasswordAndOpenTheMonthsPdf() throws Exception {
        // Only March gets a row, so the April request later has nothing to load.
        seedPdf("Birthdays", "Month", "March", "BirthdayFile");
        Birthdays activity = Robolectric.setupActivity(Birthdays.class);
        assertEquals(12, ((ListView) activity.findViewById(R.id.birthdayMonthsLV)).getCount());

        // A wrong password must show the toast and start nothing.
        press(promptFor(activity, 2, "wrong"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The right password followed by cancel must also start nothing, so only the positive
        // button may open the PDF.
        AlertDialog cancelled = promptFor(activity, 2, Constants.PASSWORD);
        press(cancelled, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cancelled.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(promptFor(activity, 2, Constants.PASSWORD), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("March", intent.getStringExtra("title"));
        assertEquals("Month", intent.getStringExtra("columnName"));
        assertEquals("BirthdayFile", intent.getStringExtra("fileColumnName"));
        assertEquals("parse", intent.getStringExtra("fileType"));
        assertEquals("Birthdays", intent.getStringExtra("parseTable"));

        // Clears the earlier "Incorrect Password" toast so that the null check in assertPdfLoads
        // sees only toasts from the PDF screen.
        ShadowToast.reset();
        assertPdfLoads(intent);
        // The same extras with title April match no row in Birthdays and must end in the
        // load-failure toast.
        Robolectric.buildActivity(PdfPage.class, intent.putExtra("title", "April")).setup();
        TestSupport.waitFor(() -> "Could not load the PDF".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Makes the table's only row: value in column, and a one-page PDF in fileColumn. */
    private static void seedPdf(String table, String column, String value, String fileColumn) throws Exception {
        clear(table);
        ParseObject row = new ParseObject(table);
        row.put(column, value);
        // The file is named after the value, for example March.pdf, and holds the blank page from
        // PdfPageTest.onePagePdf.
        row.put(fileColumn, savedFile(value + ".pdf", PdfPageTest.onePagePdf()));
        row.save();
    }

    /** No error within the time that a month with no row takes to show one. */
    private static void assertPdfLoads(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(PdfPage.class, intent).setup();
        // settle keeps idling the looper for the whole two seconds rather than stopping at a
        // condition, so a late error toast would still be caught.
        TestSupport.settle(2000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bulletinRowLoadsTheBulletinFile() throws Exception {
        // Seeds the table, match column and file column that the Bulletin row's intent points at,
        // so the test passes only if the extras from the real click find this row.
        seedPdf("Bulletin", "title", "Bulletin", "BulletinFile");
        Resources activity = Robolectric.setupActivity(Resources.class);
        // Position 1 is the Bulletin row.
        shadowOf((ListView) activity.findViewById(R.id.resourcesLV)).performItemClick(1);

        assertPdfLoads(shadowOf(activity).getNextStartedActivity());
    }
}
