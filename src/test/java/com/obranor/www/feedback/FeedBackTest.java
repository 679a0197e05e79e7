/*
 * Checks the feedback list, its detail and the upload screen against the store's "matters" array.
 * matters() collects one user's records in reverse store order, the order the list shows, so rows
 * are compared by index against that list. dataSize counts the adapter's data and not its items,
 * so an empty view is not counted. The upload test writes two small image files, hands them to the
 * picker's static listener as if picked, submits, and then reads the new record and its uploaded
 * image back from the store.
 */
package com.obranor.www.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.feedbackdetail.FeedBackDetailActivity;
import com.obranor.www.activity.feedbacklist.FeedBackListActivity;
import com.obranor.www.activity.uploadfeedback.UploadFeedBackActivity;
import com.obranor.www.adapter.CommentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.TestBackend;

/** The user's feedback, its detail, and a new one with photos. */
@RunWith(AppTestRunner.class)
public class FeedBackTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getData is the adapter's record list, so its size leaves out any extra view getItemCount
     * would count.
     */
    private static int dataSize(RecyclerView list) {
        return ((CommentAdapter<?>) list.getAdapter()).getData().size();
    }

    /** The backend's feedback of a user, newest first as the list sorts it. */
    private static List<JsonObject> matters(String userId) {
        // Each match goes in at index 0, which reverses store order: ids stored as 1, 2, 3 come
        // back 3, 2, 1.
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : TestBackend.server().store().array("matters")) {
            if (userId.equals(Json.str(e.getAsJsonObject(), "userId"))) mine.add(0, e.getAsJsonObject());
        }
        return mine;
    }


    /** The user's feedback with its reply state; a row opens its detail, the right text a new one. */
    @Test
    public void feedbackListOpensDetailAndNewFeedback() {
        login(MERCHANT);
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listview);
        // The merchant login is expected to list the records of userId 15.
        List<JsonObject> mine = matters("15");
        await(() -> dataSize(list) == mine.size());
        assertEquals("问题反馈", activity.getTitle().toString());

        // The index of the first replied record; with none, get() on the empty Optional throws and
        // fails the test.
        int replied = mine.indexOf(mine.stream().filter(m -> m.get("isReply").getAsInt() == 1).findFirst().get());
        View row = row(list, replied);
        assertEquals("回复", text(row, R.id.tv_feedback_replay_type));
        assertTrue(text(row, R.id.tv_feedback_replay).contains(
                mine.get(replied).getAsJsonObject("replyMatter").get("replyContent").getAsString()));
        View open = row(list, 0);
        // Only when the newest record has no reply is its unreplied look checked.
        if (mine.get(0).get("isReply").getAsInt() == 0) {
            assertEquals("未回复", text(open, R.id.tv_feedback_replay_type));
            assertEquals(View.GONE, open.findViewById(R.id.tv_feedback_replay).getVisibility());
        }

        open.findViewById(R.id.ll_feedback_item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id goes as a String extra, the record's id as text.
        assertEquals(mine.get(0).get("id").getAsString(), detail.getStringExtra("matterId"));

        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(UploadFeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Content, time, reply and photos; a photo opens the preview; the reply is read now. */
    @Test
    public void feedbackDetailShowsReplyAndPhotos() {
        login(MERCHANT);
        JsonObject matter = matters("15").stream().filter(m -> "1".equals(Json.str(m, "id"))).findFirst().get();
        // Marks the reply unread before opening, so the check below shows that the detail's
        // request marked it read.
        matter.getAsJsonObject("replyMatter").addProperty("readStatus", 0);
        FeedBackDetailActivity activity = Robolectric.buildActivity(FeedBackDetailActivity.class,
                new Intent().putExtra("matterId", "1")).setup().get();
        View root = activity.getWindow().getDecorView();
        // The title is the feedback content, and the wait ends once it is filled.
        await(() -> text(root, R.id.tv_feedbackdetail_title).equals(Json.str(matter, "matterContent")));
        assertEquals(Json.str(matter, "commitTime"), text(root, R.id.tv_feedbackdetail_time));
        assertEquals("回复", text(root, R.id.tv_feedbackdetail_replay_type));
        assertEquals("已联系物流加固包装，破损部分已按差异单退款。", text(root, R.id.tv_feedbackdetail_replay));
        assertEquals("2024-03-02 15:40:00", text(root, R.id.tv_feedbackdetail_replay_time));
        assertEquals(1, matter.getAsJsonObject("replyMatter").get("readStatus").getAsInt());

        RecyclerView photos = activity.findViewById(R.id.feedbackdetail_rv_img_show);
        // The record has two photos.
        assertEquals(2, photos.getAdapter().getItemCount());
        row(photos, 1).findViewById(R.id.iv_goods_img).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Tapping a photo starts a preview activity of the picture library.
        assertTrue(preview.getComponent().getClassName().startsWith("com.luck.picture.lib."));
    }

    /** Feedback without a reply hides the reply lines; without photos, the photo grid. */
    @Test
    public void feedbackWithoutReplyOrPhotos() {
        login(MERCHANT);
        FeedBackDetailActivity activity = Robolectric.buildActivity(FeedBackDetailActivity.class,
                new Intent().putExtra("matterId", "3")).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> "未回复".equals(text(root, R.id.tv_feedbackdetail_replay_type)));
        assertEquals(View.GONE, root.findViewById(R.id.tv_feedbackdetail_replay).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.feedbackdetail_rv_img_show).getVisibility());
    }

    /** The checks, the counter, two photos uploaded with UPLOAD_IMG; the feedback is then listed. */
    @Test
    public void uploadFeedbackWithPhotos() throws IOException {
        login(WAREHOUSE);
        // Grants CAMERA up front, so no permission request comes between the add tile and the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UploadFeedBackActivity activity = Robolectric.buildActivity(UploadFeedBackActivity.class).setup().get();
        View submit = activity.findViewById(R.id.tv_matter_bottom);
        TextView content = activity.findViewById(R.id.et_matter_content);

        // An empty form gives the type toast first; once a type is tapped, the content toast comes
        // next.
        tap(submit);
        assertEquals("请选择问题类型", lastToast());
        tap(activity.findViewById(R.id.tv_uploadfeedback_goods));
        tap(submit);
        assertEquals("请填写问题内容", lastToast());
        content.getEditableText().append("冻虾仁批次不对"); // typed into the box
        // The seven characters typed show in the counter as 7/200.
        assertEquals("7/200", text(activity.getWindow().getDecorView(), R.id.tv_matter_num));

        RecyclerView photos = activity.findViewById(R.id.matter_rv_img);
        tap(row(photos, 0)); // the add tile opens the picker
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> picked = new ArrayList<>();
        // Writes two seven-byte files in the cache directory to stand in for picked photos.
        for (String name : new String[]{"a.png", "b.png"}) {
            File f = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            picked.add(m);
        }
        // Calls the picker's static result listener directly, as the picker would after a choice;
        // the grid then holds the two photos plus the add tile, three items.
        PictureSelectionConfig.listener.onResult(picked);
        assertEquals(3, photos.getAdapter().getItemCount());

        // The warehouse login's feedback is kept under userId 16, so the count of it is taken
        // before submitting.
        int before = matters("16").size();
        tap(submit);
        await(() -> "提交成功".equals(lastToast()));
        // The screen stays open on the success toast and closes only once the main looper has
        // advanced 600 ms, so it finishes after a delay.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());

        List<JsonObject> mine = matters("16");
        assertEquals(before + 1, mine.size());
        // The newest record is first, since matters() reverses store order.
        JsonObject added = mine.get(0);
        assertEquals("冻虾仁批次不对", Json.str(added, "matterContent"));
        // Type "1" comes from the goods type tapped earlier.
        assertEquals("1", Json.str(added, "matterType"));
        JsonArray images = added.getAsJsonArray("imageMatterList");
        assertEquals(2, images.size());
        // Opens the stored image address; seven bytes back match the file written above.
        try (InputStream in = new URL(Json.str(images.get(0).getAsJsonObject(), "imageUri")).openStream()) {
            assertEquals(7, in.readAllBytes().length); // the uploaded photo is served at its address
        }

        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.listview);
        await(() -> dataSize(rows) == mine.size());
        // The new feedback is the first row of the list.
        assertEquals("冻虾仁批次不对", text(row(rows, 0), R.id.tv_feedback_title));
    }
}
