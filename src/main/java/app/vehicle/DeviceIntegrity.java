/*
 * Runs independent static checks on the device and the app package: whether the build looks like
 * an emulator, whether the device looks rooted, whether a signing-certificate digest matches an
 * expected value, and whether the installer is an expected package. Most literals these checks
 * compare against first pass through decodeString, which Base64-decodes them. The emulator,
 * signature and installer checks report false when a caught exception occurs. The root check
 * treats a failure to run its probe command as a negative signal.
 */
package app.vehicle;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.velveria.carista.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;

public final class DeviceIntegrity {
    /**
     * Returns true if either system-property check or any of several Build-field tests matches.
     * The field tests are joined with OR, except for the grouped AND clauses.
     */
    public static boolean isEmulator() {
        try {

            // System properties are read by reflection through invokeSystemProperty. Any
            // reflection failure jumps to the catch block, and the method then reports false.
            boolean check1 = invokeSystemProperty(decodeString("")).contains(decodeString(""));
            boolean check2 = invokeSystemProperty(decodeString("")).equals("");
            String buildFingerprint = Build.FINGERPRINT;

            // Both property checks run before this test. A reflection failure therefore ends the
            // method with false even when a Build field alone would have matched.
            if((buildFingerprint.startsWith(decodeString("")) && buildFingerprint.endsWith(decodeString("")) && Build.MANUFACTURER.equals(decodeString("")) && Build.PRODUCT.startsWith(decodeString("")) && Build.BRAND.equals(decodeString("")) && Build.MODEL.startsWith(decodeString(""))) || buildFingerprint.startsWith(decodeString("")) || buildFingerprint.startsWith(decodeString("")) || Build.MODEL.contains(decodeString("")) || Build.MODEL.contains(decodeString("")) || Build.MODEL.contains(decodeString("")) || (Build.BOARD.equals(decodeString("")) && !Build.MANUFACTURER.equals(decodeString(""))) || Build.MANUFACTURER.contains(decodeString("")) || Build.HOST.equals(decodeString("")) || (Build.BRAND.startsWith(decodeString("")) && Build.DEVICE.startsWith(decodeString("")) || Build.PRODUCT.equals(decodeString("")) || check2 || check1)) {
                return true;
            }
        } catch (Exception e) {
            // The exception is logged only through its toString, and control falls through to
            // return false.
            Log.e(e.toString());
        }
        return false;
    }

    /**
     * Decodes with Android's DEFAULT flags and builds the String with the platform default
     * charset. Malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decodeString(String encodedString) {
        byte[] data = Base64.decode(encodedString, Base64.DEFAULT);
        return new String(data);
    }

    /**
     * Looks up a class, and on it a method taking one String, by decoded names. It invokes the
     * method with the Class object as receiver, which reflection ignores when the method is
     * static, and casts the result to String. Any lookup or invocation failure is thrown to the
     * caller.
     */
    public static String invokeSystemProperty(String propName) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(decodeString(""));
        Method getMethod = clazz.getMethod(decodeString(""), new Class<?>[] { String.class });
        return (String) getMethod.invoke(clazz, new Object[] { propName });
    }

    /**
     * Collects one Base64 digest per signing certificate. On any failure it logs the error and
     * returns whatever was gathered so far, which may be an empty list.
     */
    public static ArrayList getSignatureHashes(Context context) {
        ArrayList signatures = new ArrayList();
        try {
            Signature[] appSignatures = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES).signatures;
            for (Signature appSignature : appSignatures) {
                appSignature.toByteArray();
                // A new digest is created for each signature, so each result covers exactly one
                // certificate.
                MessageDigest messageDigest = MessageDigest.getInstance(decodeString(""));
                messageDigest.update(appSignature.toByteArray());
                // Android's Base64.DEFAULT wraps its output and ends it with a newline, so any
                // value compared with these strings must be encoded the same way.
                String appSignatureHash = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);

                signatures.add(appSignatureHash);
            }
        } catch (Exception e) {
            Log.e(e.toString());

        }
        return signatures;
    }

    /**
     * Returns true as soon as one certificate's digest equals either of two expected values. No
     * match, or any exception, gives false.
     */
    public static boolean isSignatureValid(Context context) {
        try {
            Signature[] appSignatures = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES).signatures;
            for (Signature appSignature : appSignatures) {
                appSignature.toByteArray();
                MessageDigest messageDigest = MessageDigest.getInstance(decodeString(""));
                messageDigest.update(appSignature.toByteArray());
                String appSignatureHash = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                Base64.encodeToString(appSignatureHash.getBytes(), Base64.DEFAULT);

                // The comparison uses the DEFAULT-encoded form, trailing newline included.
                if(decodeString("").equals(appSignatureHash) || decodeString("").equals(appSignatureHash)){
                    return true;
                }
            }

        } catch (Exception e){
            Log.e(e.toString());
        }
        return false;
    }

    /**
     * Tries three signals in turn and stops at the first positive one: a build-tags match, any of
     * ten listed paths existing, and a probe command printing at least one line. It returns false
     * only when all three are negative.
     */
    public static boolean isRooted() {
        String buildTags = Build.TAGS;

        // Build.TAGS can be null, and a null value counts as no match.
        boolean buildTagsCheck = buildTags != null && buildTags.contains(decodeString(""));
        if (!buildTagsCheck) {
            String[] paths = {
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString("")
            };

            boolean pathExists = false;
            for (String path : paths) {
                // Stops at the first path that exists; later paths are not checked.
                if (new File(path).exists()) {
                    pathExists = true;
                    break;
                }
            }

            if (!pathExists) {
                Process process = null;
                boolean suCheck;
                try {
                    // The probe command runs only when neither the tag check nor the file check
                    // found anything.
                    process = Runtime.getRuntime().exec(new String[]{decodeString(""), decodeString("")});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    // Only the first output line is read. Any line, even an empty one, counts as
                    // positive; end of stream does not.
                    suCheck = in.readLine() != null;
                } catch (Throwable t) {
                    // Any failure, including a command that cannot be started, counts as negative
                    // rather than propagating.
                    suCheck = false;
                } finally {
                    // The process is destroyed on every path, so it does not keep running after
                    // its first line is read.
                    if (process != null) {
                        process.destroy();
                    }
                }
                if (!suCheck) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when the installer package name is known and equals one of two expected
     * names.
     */
    public static boolean hasTrustedInstaller(Context context){
        String installerPackage = null;
        try {
            PackageManager pkgManager = context.getPackageManager();
            String pkgName = context.getPackageName();
            // From API 30 the install-source API is used, falling back to the older call if it
            // returns null. Earlier releases use only the older call.
            if (Build.VERSION.SDK_INT >= 30) {
                InstallSourceInfo info = pkgManager.getInstallSourceInfo(pkgName);
                if (info != null) {
                    installerPackage = info.getInstallingPackageName();
                } else {
                    installerPackage = pkgManager.getInstallerPackageName(pkgName);
                }
            } else {
                installerPackage = pkgManager.getInstallerPackageName(pkgName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("");
        }

        return installerPackage != null && (installerPackage.equals(decodeString("")) || installerPackage.equals(decodeString("")));
    }

}
