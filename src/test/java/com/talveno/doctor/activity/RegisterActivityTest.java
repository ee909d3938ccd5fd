/*
 * Drives doctor registration end to end through the real screens against the stub server. Setup
 * stores a fresh session, writes three small photo files and serves them to the image picker
 * through the Photos provider, then opens the register screen the way the login screen's button
 * launches it. The helpers fill the text fields and the city and title selectors, pick photos into
 * either grid, and hand each child screen's result back to the register screen by hand. The tests
 * then check what reached the stub server's tables and upload folder, and what the app stored
 * locally.
 */
package com.talveno.doctor.activity;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImageGridActivity;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /** The device's pictures as MediaStore lists them to the picker. */
    public static class Photos extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the same files setup
         * wrote; cleared in each setup because it outlives a test.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row per file in list order, whatever the selection or sort order. The three
            // values fill the first three columns of the projection, so MatrixCursor rejects the
            // row if the caller asks for a different column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : files) {
                cursor.addRow(new Object[]{file.getName(), file.getPath(), 1L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private RegisterActivity register;

    @Before
    public void openRegister() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A session token must be stored before any screen starts, since the screens read it from
        // shared preferences.
        SPUtils.put(app, "utoken", newSession());
        File dir = Files.createTempDirectory("photos").toFile();
        Photos.files.clear();
        for (String name : new String[]{"a", "b", "c"}) {
            File file = new File(dir, name + ".jpg");
            // Each file holds its own text, such as "photo a", so an uploaded file can later be
            // matched byte for byte to the photo picked.
            Files.write(file.toPath(), ("photo " + name).getBytes());
            Photos.files.add(file);
        }
        // Registered under the "media" authority, so MediaStore queries from the picker land on
        // Photos.
        Robolectric.setupContentProvider(Photos.class, "media");
        // Granted up front so neither the camera nor the picker stops on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // Built from the intent the login screen started, so the register screen gets exactly the
        // extras the app passes it.
        register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Everything but the photos, with the SMS code the server sent (or another one). */
    private void fill(String mobile, boolean rightCode) throws Exception {
        // The code is requested for this number and then read back from the stub server, so the
        // test types the code that was really sent.
        type(register, R.id.r_phone, mobile);
        register.findViewById(R.id.r_get_check_code).performClick();
        waitUntil(() -> StubServer.db().smsCode(mobile) != null);
        String code = StubServer.db().smsCode(mobile);
        // For a wrong code this picks a value that always differs from the sent one: a sent
        // "123456" gives "000000", while a sent "000000" gives "000001".
        type(register, R.id.r_checkcode, rightCode ? code : code.equals("000000") ? "000001" : "000000");
        type(register, R.id.r_name, "张华");
        type(register, R.id.r_pwd, "pass123");

        register.findViewById(R.id.register_city).performClick();
        SelectcityActivity city = Robolectric.buildActivity(SelectcityActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        ListView provinces = city.findViewById(R.id.province);
        waitUntil(() -> provinces.getCount() == 2);
        // Position 1 in each list is picked, and the register screen is then expected to read
        // "广东省,深圳市", which the check below confirms.
        provinces.performItemClick(null, 1, 1);
        ListView cities = city.findViewById(R.id.city);
        waitUntil(() -> cities.getCount() == 2);
        cities.performItemClick(null, 1, 1);
        // Picking a city must close the selector; the register screen gets the choice without any
        // receiveResult call here.
        assertTrue(city.isFinishing());

        register.findViewById(R.id.register_power).performClick();
        SelectpowerActivity power = Robolectric.buildActivity(SelectpowerActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        ListView titles = power.findViewById(R.id.power_list);
        waitUntil(() -> titles.getCount() == 3);
        // Position 2 of the three titles is the one that shows as "主治医师" on the register screen.
        titles.performItemClick(null, 2, 2);
        assertTrue(power.isFinishing());
        assertEquals("广东省,深圳市", ((TextView) register.findViewById(R.id.register_city_last)).getText().toString());
        assertEquals("主治医师", ((TextView) register.findViewById(R.id.register_power_last)).getText().toString());
    }

    private static View cell(RecyclerView grid, int position) {
        // RecyclerView only creates view holders once it has been measured and laid out; without
        // this, findViewHolderForAdapterPosition returns null and the click below fails.
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<?> shown(int gridId) {
        // The images the grid's adapter holds now, used to count what a pick added or a delete
        // removed.
        return ((ImagePickerAdapter) ((RecyclerView) register.findViewById(gridId)).getAdapter()).getImages();
    }

    /** Opens the picker from a grid's add cell; photo -1 backs out, else that photo is checked and confirmed. */
    private void pick(int gridId, int photo) throws Exception {
        RecyclerView grid = register.findViewById(gridId);
        // The last cell of a grid is its add cell, so the picker is opened from position itemCount
        // - 1.
        cell(grid, grid.getAdapter().getItemCount() - 1).performClick();
        Intent open = shadowOf(register).getNextStartedActivity();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
        RecyclerView images = picker.findViewById(com.talveno.imagepicker.R.id.recycler);
        // Four items means the three photos plus one leading cell, which is why photo n is at cell
        // n + 1 below.
        waitUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 4);
        if (photo < 0) {
            picker.findViewById(com.talveno.imagepicker.R.id.btn_back).performClick();
        } else {
            cell(images, photo + 1).findViewById(com.talveno.imagepicker.R.id.cb_check).performClick();
            picker.findViewById(com.talveno.imagepicker.R.id.btn_ok).performClick();
        }
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between screens built on their own, so the picker's
        // result code and intent are handed to the register screen here.
        shadowOf(register).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void pickAndUpload(int gridId, int photo) throws Exception {
        int before = shown(gridId).size();
        pick(gridId, photo);
        // The grid only grows once the pick has been handled, so this waits for exactly one more
        // image than before the pick.
        waitUntil(() -> shown(gridId).size() == before + 1);
    }

    private void save() {
        // cb_login is a toggle and is pressed only here; later saves in one test press just
        // register_save so the box is not switched back off.
        register.findViewById(R.id.cb_login).performClick();
        register.findViewById(R.id.register_save).performClick();
    }

    private byte[] uploaded(JSONObject doctor, String grid, int at) throws Exception {
        // The doctor record keeps each stored file's name in the array named after the grid; the
        // bytes are read back from the stub's upload folder.
        return Files.readAllBytes(new File("target/stub-upload/" + doctor.getJSONArray(grid).getString(at)).toPath());
    }

    @Test
    public void aNewDoctorRegistersAndLogsIn() throws Exception {
        fill("13700000011", true);
        type(register, R.id.r_hospital, "市第一医院");
        pickAndUpload(R.id.rcy_register_power, 0);
        pickAndUpload(R.id.rv_physician_occupational_certificate, 1);
        save();
        // A successful registration goes straight to the main screen and leaves the doctor logged
        // in locally.
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
        assertEquals("1", SPUtils.getString(register, "islogin"));
        assertEquals("张华", SPUtils.getString(register, "doctor_name"));

        JSONObject doctor = StubServer.db().find("doctors", "mobile", "13700000011");
        assertEquals(SPUtils.getString(register, "doctor_id"), doctor.getString("doctorid"));
        assertEquals("广东省,深圳市", doctor.getString("state"));
        assertEquals("主治医师", doctor.getString("title"));
        // The first grid's photo lands under "medical" and the certificate grid's under
        // "medicaltwo", each matched to its source file by content.
        assertArrayEquals("photo a".getBytes(), uploaded(doctor, "medical", 0));
        assertArrayEquals("photo b".getBytes(), uploaded(doctor, "medicaltwo", 0));

        // A new session and a fresh login screen check that the saved password logs the same
        // doctor in again.
        SPUtils.put(register, "utoken", newSession());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cb_login).performClick();
        type(login, R.id.et_phone, "13700000011");
        type(login, R.id.et_checkcode, "pass123");
        login.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(doctor.getString("doctorid"), SPUtils.getString(login, "doctor_id"));
    }

    @Test
    public void aMissingFieldOrAWrongCodeRegistersNothing() throws Exception {
        fill("13700000012", false);
        // The request count taken here shows that the two refused saves below never reach the
        // server.
        int requests = StubServer.requests();
        save();
        assertEquals("医院不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.r_hospital, "市第一医院");
        // Only the save button is pressed, because pressing cb_login again would switch it back.
        register.findViewById(R.id.register_save).performClick();
        assertEquals("上传医师执业证书或手持工牌照至少要上传一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, StubServer.requests());

        pickAndUpload(R.id.rcy_register_power, 0);
        pickAndUpload(R.id.rv_physician_occupational_certificate, 1);
        register.findViewById(R.id.register_save).performClick();
        // Checks are passed locally, so the save now reaches the server, which turns down the
        // wrong code in a dialog. No screen opens and no doctor row is made.
        waitUntil(() -> "验证码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(StubServer.db().find("doctors", "mobile", "13700000012"));
    }

    @Test
    public void aPhotoDeletedInPreviewIsNotRegistered() throws Exception {
        fill("13700000013", true);
        type(register, R.id.r_hospital, "市第一医院");
        pickAndUpload(R.id.rcy_register_power, 0);
        // Photos a and c go into the first grid, so after deleting cell 0 only photo c should be
        // left.
        pickAndUpload(R.id.rcy_register_power, 2);
        pickAndUpload(R.id.rv_physician_occupational_certificate, 1);

        cell(register.findViewById(R.id.rcy_register_power), 0).performClick();
        Intent open = shadowOf(register).getNextStartedActivity();
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, open).setup().get();
        preview.findViewById(com.talveno.imagepicker.R.id.btn_del).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's confirm button posts its work to the main looper, so the looper is run
        // before going back.
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(com.talveno.imagepicker.R.id.btn_back).performClick();
        shadowOf(register).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        waitUntil(() -> shown(R.id.rcy_register_power).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        save();
        waitUntil(() -> StubServer.db().find("doctors", "mobile", "13700000013") != null);
        JSONObject doctor = StubServer.db().find("doctors", "mobile", "13700000013");
        // Only the photo left in the grid is registered: one entry, and its bytes are "photo c".
        assertEquals(1, doctor.getJSONArray("medical").size());
        assertArrayEquals("photo c".getBytes(), uploaded(doctor, "medical", 0));
    }

    @Test
    public void thePickerReturnsOnlyWhatWasChosen() throws Exception {
        pickAndUpload(R.id.rcy_register_power, 0);
        int requests = StubServer.requests();
        // Backing out of the picker and closing the preview without deleting must change nothing:
        // no request is sent and the grid still holds file a alone.
        pick(R.id.rcy_register_power, -1);
        cell(register.findViewById(R.id.rcy_register_power), 0).performClick();
        Intent open = shadowOf(register).getNextStartedActivity();
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, open).setup().get();
        preview.findViewById(com.talveno.imagepicker.R.id.btn_back).performClick();
        shadowOf(register).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(requests, StubServer.requests());
        List<?> shown = shown(R.id.rcy_register_power);
        assertEquals(1, shown.size());
        assertEquals(Photos.files.get(0).getPath(), ((ImageItem) shown.get(0)).path);
    }
}
