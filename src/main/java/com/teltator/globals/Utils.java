/*
 * Static helpers shared by the app's screens. They validate form fields, marking CustomEditText
 * and PickerView controls with error messages and focusing the highest failing one, and they show
 * and hide the keyboard and fade views in. They share a link to a given app package or open its
 * store page, convert images, hashes and Base64, and format dates, numbers and ID lists.
 * validateEditText is the main entry point: it runs the single-field checks below, collects each
 * failing view, and passes them to focusFirstVisibleControl. The class holds no mutable state; the
 * locale and the user come from the SharedPreferencesManager and UserManager singletons.
 */
package com.teltator.globals;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.teltator.InputFilterDecimal;
import com.teltator.R;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.SelectableItem;
import com.teltator.interfaces.ValidatingControl;
import com.teltator.managers.LoggerManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.registration.User;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Log tag used when image encoding runs out of memory.
     */
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Builds a Locale from the language code saved under KEY_SELECTED_LOCALE, falling back to "en"
     * when none is stored; the context argument is not read.
     */
    public static Locale loadLocale(Context airpod) {

        String language = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");
        return new Locale(language);
    }

    /**
     * Animates alpha up to 1 over 450 ms, so the view only appears to fade in if its alpha was set
     * below 1 beforehand; the listener does nothing beyond the default end handling.
     */
    public static void fadeInView(View view) {
        view.animate()
                .alpha(1f)
                .setDuration(450)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
    }

    /**
     * Converts a dp value to pixels using the screen density, e.g. 16 becomes 32 on a display with
     * density 2.0.
     */
    public static float getDimension(Context context, float pixels) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, metrics);
        return px;
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, two per byte; input.getBytes() uses
     * the platform default charset, and an empty string is returned if MD5 is unavailable.
     */
    public static String stringToMD5(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();

            StringBuilder byteString = new StringBuilder();

            for (byte aDigest : digest) {
                // Masking with 0xFF turns negative bytes into 0..255 (byte -1 gives "ff"), and the
                // padding turns a single digit such as "a" for 10 into "0a", so every byte
                // contributes exactly two characters.
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2)
                    h = '0' + h;
                byteString.append(h);
            }
            return byteString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Valid means non-blank after trimming, matching the platform email pattern, and shorter than
     * 40 characters.
     */
    public static boolean isEmailAddressValid(EditText editText) {
        if (isEmpty(editText)) {
            return false;
        }

        String email = editText.getText().toString().trim();
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length() < 40;
    }

    /**
     * After trimming, the password needs at least 6 characters, at least one digit and one letter,
     * no whitespace, and only letters, digits or the listed symbols; "abc123" passes, while
     * "abcdef" fails for lack of a digit.
     */
    private static boolean isPasswordValid(EditText passwordText) {
        if (isEmpty(passwordText)) {
            return false;
        }

        String password = passwordText.getText().toString().trim();

        String expression = "(?=^.{6,}$)(?=.*\\d)(?=.*[A-Za-z])(?!.*\\s)[0-9a-zA-Z_!@#$%^?&*()]*$";
        CharSequence inputStr = password;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);

        return matcher.matches();
    }

    /**
     * Only an upper bound of 30 is enforced, so "0" or "-5" pass; non-integer text such as "3.5"
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static boolean isDeliveryDaysValid(EditText editText) {
        String deliveryDays = editText.getText().toString().trim();
        return !TextUtils.isEmpty(deliveryDays) && (Integer.parseInt(deliveryDays) <= 30);
    }

    /**
     * Only the literal text "0" after trimming fails; empty text and "0.00" pass, which is why
     * callers check emptiness separately where it matters.
     */
    public static boolean isPriceValid(EditText editText) {
        String price = editText.getText().toString().trim();
        return !price.equals("0");
    }

    public static boolean isEmpty(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.length() == 0;
    }

    /**
     * Each argument is an optional group of controls, and a null group is skipped. Every control
     * gets its error set or cleared, so one call refreshes all messages. Failing views are
     * collected for focusing, and the return is true only if no group failed. price,
     * confirmPassword and discount are only checked when exactly two controls are passed.
     */
    public static boolean validateEditText(CustomEditText[] email,
                                           CustomEditText[] mobile,
                                           CustomEditText[] any,
                                           CustomEditText[] deliveryDays,
                                           CustomEditText[] price,
                                           CustomEditText[] priceEditText,
                                           CustomEditText[] minimumPrice,
                                           PickerView[] spinnerViews,
                                           CustomEditText[] password,
                                           CustomEditText[] confirmPassword,
                                           CustomEditText[] discount) {
        boolean isValid = true;

        List<View> errorControl = new ArrayList<>();

        if (any != null) {
            for (CustomEditText text : any) {
                if (text.getText().toString().trim().length() == 0) {
                    text.setValidationError(text.getContext().getString(R.string.required_filed_validation));
                    errorControl.add(text);
                    isValid = false;
                } else {
                    text.clearValidationError();
                }
            }
        }

        if (email != null) {
            for (CustomEditText emailText : email) {
                if (!isEmailAddressValid(emailText)) {
                    emailText.setValidationError(emailText.getContext().getString(R.string.invalid_email_address));
                    errorControl.add(emailText);
                    isValid = false;
                } else {
                    emailText.clearValidationError();
                }
            }
        }

        if (mobile != null) {
            for (CustomEditText phoneNumber : mobile) {
                if (!validateMobileNumber(phoneNumber)) {
                    phoneNumber.setValidationError(phoneNumber.getContext().getString(R.string.invalid_mobile_number));
                    errorControl.add(phoneNumber);
                    isValid = false;
                } else {
                    phoneNumber.clearValidationError();
                }
            }
        }

        if (deliveryDays != null) {
            for (CustomEditText deliveryText : deliveryDays) {
                // Emptiness is tested first so that isDeliveryDaysValid never parses an empty
                // string.
                if (TextUtils.isEmpty(deliveryText.getText().toString().trim())) {
                    deliveryText.setValidationError(deliveryText.getContext().getString(R.string.required_filed_validation));
                    errorControl.add(deliveryText);
                    isValid = false;
                } else {
                    if (isDeliveryDaysValid(deliveryText)) {
                        deliveryText.clearValidationError();
                    } else {
                        deliveryText.setValidationError(deliveryText.getContext().getString(R.string.invalid_delivery_days));
                        errorControl.add(deliveryText);
                        isValid = false;
                    }
                }
            }
        }

        // Only price[0] is validated; when it is empty, the companion price[1] is emptied and its
        // error cleared as well.
        if ((price != null) && (price.length == 2)) {
            Context context = price[0].getContext();
            if (TextUtils.isEmpty(price[0].getText().toString().trim())) {
                price[0].setValidationError(context.getString(R.string.required_filed_validation));
                price[1].setText("");
                price[1].clearValidationError();
                errorControl.add(price[0]);
                isValid = false;
            } else {
                if (isPriceValid(price[0])) {
                    price[0].clearValidationError();
                } else {
                    price[0].setValidationError(context.getString(R.string.invalid_price));
                    errorControl.add(price[0]);
                    isValid = false;
                }
            }
        }

        if (priceEditText != null) {
            for (CustomEditText priceText : priceEditText) {
                if (!isPriceValid(priceText)) {
                    priceText.setValidationError(priceText.getContext().getString(R.string.invalid_price));
                    errorControl.add(priceText);
                    isValid = false;
                } else {
                    priceText.clearValidationError();
                }
            }
        }

        if (minimumPrice != null) {
            for (CustomEditText priceText : minimumPrice) {
                if (TextUtils.isEmpty(priceText.getText().toString().trim())) {
                    priceText.setValidationError(priceText.getContext().getString(R.string.required_filed_validation));
                    errorControl.add(priceText);
                    isValid = false;
                } else {
                    if (isPriceValid(priceText)) {
                        priceText.clearValidationError();
                    } else {
                        priceText.setValidationError(priceText.getContext().getString(R.string.invalid_price));
                        errorControl.add(priceText);
                        isValid = false;
                    }
                }
            }
        }

        if (spinnerViews != null) {
            for (PickerView pickerView : spinnerViews) {
                if (pickerView.getSelectedItem() == null) {
                    pickerView.setValidationError(pickerView.getContext().getString(R.string.required_selection));
                    errorControl.add(pickerView);
                    isValid = false;
                } else {
                    pickerView.clearValidationError();
                }
            }
        }

        if (password != null) {
            for (int i = 0; i < password.length; i++) {
                if (!isPasswordValid(password[i])) {
                    password[i].setValidationError(password[i].getContext().getString(R.string.min_password_length));
                    errorControl.add(password[i]);
                    isValid = false;
                } else {
                    password[i].clearValidationError();
                }
            }
        }

        // Compares the untrimmed texts of the two fields; on mismatch both show the error, but
        // only the second is queued for focus.
        if ((confirmPassword != null) && (confirmPassword.length == 2)) {
            if (!confirmPassword[0].getText().toString().equals(confirmPassword[1].getText().toString())) {
                Context context = confirmPassword[0].getContext();
                confirmPassword[0].setValidationError(context.getString(R.string.confirm_password_not_match));
                confirmPassword[1].setValidationError(context.getString(R.string.confirm_password_not_match));
                errorControl.add(confirmPassword[1]);
                isValid = false;
            } else {
                // The pair's errors are cleared only if nothing earlier in this call failed.
                if (isValid) {
                    confirmPassword[0].clearValidationError();
                    confirmPassword[1].clearValidationError();
                }
            }
        }

        // Both values are parsed as doubles and truncated to int, so old "10.9" and new "10.5"
        // both become 10 and count as a discount that isn't lower. An empty or zero value in
        // either field skips the comparison, and non-numeric text makes Double.parseDouble throw.
        if ((discount != null) && (discount.length == 2)) {
            int oldPrice = 0;
            int newPrice = 0;

            if (!TextUtils.isEmpty(discount[0].getText().toString())) {
                oldPrice = (int) Double.parseDouble(discount[0].getText().toString());
            }

            if (!TextUtils.isEmpty(discount[1].getText().toString())) {
                newPrice = (int) Double.parseDouble(discount[1].getText().toString());
            }

            if (oldPrice != 0 && newPrice != 0) {
                if (newPrice >= oldPrice) {
                    Context context = discount[0].getContext();
                    discount[1].setValidationError(context.getString(R.string.invalid_discount_product_price));
                    errorControl.add(discount[1]);
                    isValid = false;
                } else {
                    if (isValid) {
                        discount[0].clearValidationError();
                        discount[1].clearValidationError();
                    }
                }
            }
        }

        // Runs after every group so the focus choice sees all the failures of this call.
        focusFirstVisibleControl(errorControl);

        return isValid;
    }

    /**
     * Picks the failing control nearest the top of the screen. lastY starts at Integer.MAX_VALUE
     * so the first eligible control always wins at first, and the strict comparison keeps the
     * earlier control on equal y. A PickerView gets focusError instead of requestFocus.
     */
    private static void focusFirstVisibleControl(List<View> errorControl) {
        View longestY;
        if (errorControl.size() > 0) {
            longestY = null;
            float lastY = 2147483647;

            for (int i = 0; i < errorControl.size(); i++) {
                int[] location = new int[2];
                errorControl.get(i).getLocationOnScreen(location);
                int y = location[1];
                if (lastY > y) {
                    if (errorControl.get(0) instanceof ValidatingControl) {
                        if (((ValidatingControl) errorControl.get(0)).hasValidationError()) {
                            lastY = y;
                            longestY = errorControl.get(i);
                        }
                    }
                }
            }

            if (longestY != null) {
                // Focus is cleared before it is requested again, so an already focused control
                // still goes through the focus change.
                longestY.clearFocus();
                if (longestY instanceof PickerView) {
                    ((PickerView) longestY).focusError();
                } else {
                    longestY.requestFocus();
                }
            }
        }
    }

    /**
     * Replaces each Arabic-Indic digit with its ASCII counterpart, so "٠٥٠" becomes "050"; all
     * other characters stay as they are.
     */
    public static String getEnglishFormattedText(String text) {

        char[] arabicNum = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        char[] englishNum = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

        for (int i = 0; i < 10; i++) {
            text = text.replace(arabicNum[i], englishNum[i]);
        }

        return text;
    }

    /**
     * Strips whitespace, hyphens and parentheses, converts Arabic-Indic digits, then requires a
     * first digit of 1-9 followed by 9 to 13 digits, 10 to 14 digits in all. "(050) 123-4567"
     * fails because it starts with 0, and a leading "+" is not stripped, so numbers written with
     * one fail.
     */
    public static boolean validateMobileNumber(EditText editText) {
        String phoneNo = editText.getText().toString().replaceAll("[\\s\\-()]", "");
        return getEnglishFormattedText(phoneNo).matches("[1-9]{1}[0-9]{9,13}$");
    }

    /**
     * The presence of an active NetworkInfo counts as available; its connected state is not read.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Logs the Base64 SHA-1 digest of each signing certificate of this package at debug level;
     * every failure is logged rather than thrown.
     */
    public static void printSHA(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.d("NoSuchAlgorithm", String.valueOf(e));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("NameNotFoundException", String.valueOf(e));
        } catch (Exception e) {
            Log.d("printHashKey Exception", String.valueOf(e));
        }
    }

    /**
     * The keyboard is only requested when the field actually took focus.
     */
    public static void showKeyboard(EditText editText) {
        if (editText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) context).getCurrentFocus();
        //If no view currently has focus, there is no window token to use
        if (view == null) {
            return;
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The items list must be an ArrayList at runtime, because it is cast to one for the adapter.
     */
    public static void bindPickerWithData(PickerView pickerView, String tag, String title, List<? extends SelectableItem> items, OnPickerClickListener listener) {
        pickerView.setTag(tag);
        pickerView.setListener(listener);
        pickerView.setAdapter((ArrayList) items);
        pickerView.setHint(title);
    }

    /**
     * Each share helper follows the same pattern: share straight to the package when it is
     * installed, or otherwise open its store page.
     */
    public static void shareLinkViaWhatsApp(Context context, String link) {
        if (isAppInstalled(context, "com.whatsapp")) {
            launchShareIntent(context, link, "com.whatsapp");
        } else {
            openPlayStoreForInstallApp(context, "com.whatsapp");
        }
    }

    public static void shareLinkViaTwitter(Context context, String link) {
        if (isAppInstalled(context, "com.twitter.android")) {
            launchShareIntent(context, link, "com.twitter.android");
        } else {
            openPlayStoreForInstallApp(context, "com.twitter.android");
        }
    }

    public static void shareLinkViaFacebook(Context context, String link) {
        if (isAppInstalled(context, "com.facebook.katana")) {
            launchShareIntent(context, link, "com.facebook.katana");
        } else {
            openPlayStoreForInstallApp(context, "com.facebook.katana");
        }
    }

    public static void shareLinkViaInstagram(Context context, String link) {
        if (isAppInstalled(context, "com.instagram.android")) {
            launchShareIntent(context, link, "com.instagram.android");
        } else {
            openPlayStoreForInstallApp(context, "com.instagram.android");
        }
    }

    /**
     * Sends the link as plain text to the given package only; if no activity of that package
     * accepts it, a toast is shown instead of starting it.
     */
    private static void launchShareIntent(Context context, String link, String packageName) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.setType("text/plain");
        shareIntent.setPackage(packageName);
        if (isResolvable(context, shareIntent)) {
            context.startActivity(shareIntent);
        } else {
            Toast.makeText(context, context.getString(R.string.app_disabled), Toast.LENGTH_SHORT).show();
        }
    }

    private static Uri getImageUri(Context context) {
        Uri imageUri = Uri.parse(String.format("android.resource://%s/%s", context.getPackageName(), R.drawable.instagram_share_image));
        return imageUri;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which maps to
     * false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Does nothing when no installed app can view the store address.
     */
    private static void openPlayStoreForInstallApp(Context context, String appPackageName) {
        String marketUrl = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(marketUrl));
        if (isResolvable(context, marketIntent)) {
            context.startActivity(marketIntent);
        }
    }

    /**
     * Keeps hue and saturation and scales brightness to 80%: #FF8040 becomes about #CC6633. Alpha
     * is dropped, so the result is fully opaque.
     */
    public static int getDarknessColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Scales the image to 200x200 without keeping its aspect ratio, compresses it as PNG, and
     * returns it as a data URI. PNG is lossless, so the quality value has no effect.
     */
    public static String encodeToBase64(Bitmap image) {
        try {
            int width = 200;
            int height = 200;
            Bitmap bmp = Bitmap.createScaledBitmap(image, width, height, true);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int quality = 25;
            bmp.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            String encodedImage = android.util.Base64.encodeToString(
                    byteArray,
                    android.util.Base64.DEFAULT);

            String imageType = "data:image/png;base64,";

            // Base64.DEFAULT inserts line breaks, so they are stripped to keep the data URI on one
            // line.
            encodedImage = imageType + encodedImage.replace(" ", "").replace("\n", "");

            // On OutOfMemoryError the error is logged and an empty string is returned.
            return encodedImage;
        } catch (OutOfMemoryError e) {
            LoggerManager.getInstance().logError(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * BitmapFactory returns null when the decoded bytes aren't a supported image.
     */
    public static Bitmap decodeFromBase64(String image) {
        byte[] decodedByte = Base64.decode(image, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * A null context, root view or input manager, or a tree with no focused view, leaves the
     * keyboard unchanged.
     */
    public static void hideKeyboard(Context context, View rootView) {
        if (context == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((rootView == null) || (inputManager == null)) {
            return;
        }
        View focusedView = rootView.findFocus();
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reparses strDate from the fixed "yyyy-MM-dd hh:mm:ss" layout into the given pattern. When
     * parsing fails, the ParsePosition form returns null, formatting it throws, and the catch
     * returns the input unchanged.
     */
    public static String FormatDate(String strDate, String format) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
            Date date = dateFormat.parse(strDate, new ParsePosition(0));
            String newDateFormat = new SimpleDateFormat(format, Locale.US).format(date);
            return newDateFormat;
        } catch (Exception e) {
            return strDate;
        }
    }

    /**
     * Returns the month zero-based, January as 0, matching java.util.Calendar month numbering.
     */
    public static int getCurrentMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        Date date = new Date();
        int month = Integer.parseInt(dateFormat.format(date)) - 1;
        return month;
    }

    /**
     * True on API level 26 and above.
     */
    public static boolean hasOreo() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * True when at least one activity can handle the intent.
     */
    public static boolean isResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Joins the ids with commas, so ["3","7"] gives "3,7" and an empty list gives "". Because
     * emptiness of the accumulated string decides whether a comma is added, ["", "5"] gives "5"; a
     * null list throws NullPointerException.
     */
    public static String getSelectedIdFormatted(List<String> list) {
        String idSelected = "";
        if (!list.isEmpty()) {
            for (String id : list) {
                if (TextUtils.isEmpty(idSelected)) {
                    idSelected = id;
                } else {
                    idSelected = idSelected + "," + id;
                }
            }
        }
        return idSelected;
    }

    /**
     * Always formats with exactly two decimals and a dot separator, using half-even rounding: 2.5
     * gives "2.50" and 3.456 gives "3.46".
     */
    public static String doubleToStringNoDecimal(double d) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.applyPattern("0.00");
        String formatedString = formatter.format(d);
        Log.e("formatedString", formatedString);
        return formatedString;
    }

    /**
     * Replaces any filters already set on the field with a single InputFilterDecimal.
     */
    public static void restrictDecimalValue(CustomEditText customEditText) {
        customEditText.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
    }

    /**
     * Reads the adapter size and the last visible position and applies the 80% threshold below.
     */
    public static boolean needLoadMore(LinearLayoutManager manager) {
        int totalCount = manager.getItemCount();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        return needLoadMore(lastVisibleItem, totalCount);
    }

    /**
     * Requires a logged-in user with a shop. The premium flag is stored through UserManager before
     * MainActivity.restore is called.
     */
    public static void processAfterPaymentAction(Context context, String isPremium) {
        User user = UserManager.getInstance().getUser();
        user.getShop().setIsPremium(isPremium);
        UserManager.getInstance().updateUser(user);
        MainActivity.restore(context);
    }


    /**
     * True once the last visible position reaches 80% of the list, truncated: with 20 items the
     * threshold is 16, so position 16 triggers and 15 does not. For an empty list
     * findLastVisibleItemPosition returns -1, which the second check rejects.
     */
    private static boolean needLoadMore(int lastVisibleItem, int totalItemCount) {
        int minOffset = (int) (totalItemCount * 0.8);
        return (lastVisibleItem >= minOffset) && (lastVisibleItem >= 0);
    }
}
