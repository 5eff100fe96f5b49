/*
 * Background IntentService that downloads one file, named by a URL extra, into a folder on
 * external storage. It reports progress and the outcome to a ResultReceiver, tagging each message
 * with the caller's service id. Zip downloads are extracted into a folder named after the archive,
 * and the archive is then deleted. Each output file path must pass isInsideDirectory before
 * anything is written. Static helpers find the target folder; getAllStorageLocations scans mount
 * tables for writable volumes, which are used when building the primary folder path throws.
 */
package com.zaltano.armor.newmod.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.webkit.MimeTypeMap;

import com.zaltano.armor.newmod.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadService extends IntentService {
    /**
     * Extra keys a caller puts on the Intent, plus the Bundle key under which the progress
     * percentage is sent.
     */
    public static String URL = "url";
    public static String RECEIVER = "receiver";
    public static String PROGRESS = "progress";

    /**
     * Result codes for ResultReceiver.send: STATUS_PROCESS repeats while bytes stream in, then
     * either one STATUS_OK or, for any exception inside the try block, one STATUS_ERROR_STORAGE.
     */
    public static int STATUS_PROCESS = 0;
    public static int STATUS_OK = 1;
    public static int STATUS_ERROR_STORAGE = -12;

    public static String SERVICE_ID = "service_id";
    /**
     * Set from each intent. IntentService handles intents one at a time on its worker thread, so
     * the value belongs to the download in progress.
     */
    private String serviceId;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Opens the connection and copies the body to disk, sending a progress bundle for each chunk
     * read. Zip files are then extracted and OK is sent. Any exception inside the try block, from
     * the network, the path check or the disk, becomes STATUS_ERROR_STORAGE.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        serviceId = intent.getStringExtra(SERVICE_ID);
        String urlToDownload = intent.getStringExtra(URL);
        // The saved file name is the last URL path segment, so a URL whose path is /files/pack.zip
        // saves pack.zip.
        String fileName = getNameByUri(urlToDownload);
        ResultReceiver result = intent.getParcelableExtra(RECEIVER);
        try {
            URL url = new URL(urlToDownload);

            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(connection.getInputStream());
            // Creates the folder if it is still absent; mkdir makes only the last level, so its
            // parent must already exist.
            File directory = getPhoneSdCardMcpePath(this);
            if (!directory.exists()) {
                directory.mkdir();
            }

            String extension = getFileExtension(fileName);
            // For pack.zip, extension is zip and nameWithoutExtension is pack, which later names
            // the extraction folder.
            String nameWithoutExtension = getNameWithoutExtension(fileName);

            // isInsideDirectory compares canonical paths, so a name resolving outside the folder
            // throws SecurityException, which the catch reports as STATUS_ERROR_STORAGE.
            String filePathName = getPhoneSdCardMcpePath(this).getPath() + "/" + fileName;
            if (!isInsideDirectory(directory, new File(filePathName))) {
                throw new SecurityException("!CanonicalPath");
            }
            // FileOutputStream truncates any existing file of the same name, so a repeated
            // download overwrites the earlier copy.
            OutputStream output = new FileOutputStream(filePathName);

            // Reads in 1024-byte chunks; total is the running byte count used for the percentage.
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                Bundle resultData = new Bundle();
                resultData.putString(SERVICE_ID,serviceId);
                // Example: 512 of 2048 bytes gives 512*100/2048 = 25. An unknown (-1) or zero
                // length sends no percentage, so the receiver reads 0.
                if (fileLength > 0) resultData.putInt(PROGRESS, (int) (total * 100 / fileLength));
                // Sent before the chunk is written, once per read, so a large file produces many
                // progress messages.
                result.send(STATUS_PROCESS, resultData);
                output.write(data, 0, count);
            }

            // The archive must be flushed and closed before ZipFile opens it, or extraction could
            // see an incomplete file.
            output.flush();
            output.close();
            input.close();

            // Only an extension exactly equal to zip triggers extraction; other files stay as
            // downloaded.
            if (extension.equals("zip")) {
                // For pack.zip in folder F this is F/pack/, checked against the folder the same
                // way as the file path.
                String unzipPath = getPhoneSdCardMcpePath(this).getPath() + "/" + nameWithoutExtension + "/";
                if (!isInsideDirectory(directory, new File(unzipPath))) {
                    throw new SecurityException("!CanonicalPath");
                }
                unzip(filePathName, unzipPath);
            }

            // Sent only after extraction, so OK means the extracted files are already in place.
            Bundle resultData = new Bundle();
            resultData.putString(SERVICE_ID,serviceId);
            result.send(STATUS_OK, resultData);
        } catch (Exception e) {
            Bundle resultData = new Bundle();
            resultData.putString(SERVICE_ID,serviceId);
            result.send(STATUS_ERROR_STORAGE, resultData);
        }
    }

    /**
     * MimeTypeMap returns an empty string when it finds no extension; here it is applied to a bare
     * file name as well as to URLs.
     */
    public static String getFileExtension(String filePathName) {
        return MimeTypeMap.getFileExtensionFromUrl(filePathName);
    }

    /**
     * Drops the extension and its dot. pack.zip has 8 characters and an extension of 3, so
     * substring(0, 8 - 3 - 1) gives pack.
     */
    private String getNameWithoutExtension(String fileName) {
        String extension = getFileExtension(fileName);
        return fileName.substring(0, fileName.length() - extension.length() - 1);
    }

    /**
     * Extracts every entry into destDirectory, checking each resolved path first, then deletes the
     * archive. A failed check stops extraction with SecurityException, and entries already written
     * stay on disk.
     */
    private void unzip(String zipFilePath, String destDirectory) throws Exception {
        File zipFile = new File(zipFilePath);
        ZipFile zip = new ZipFile(zipFile);
        File destinationFolder = new File(destDirectory);
        // Makes only the final folder level; its parent is the download folder, which already
        // exists at this point.
        destinationFolder.mkdir();

        Enumeration entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String currentEntry = entry.getName();

            // Entry names can include subfolders, so textures/a.png is written to
            // destDirectory/textures/a.png.
            File destFile = new File(destDirectory, currentEntry);
            File destinationParent = destFile.getParentFile();
            // Reject entries that would be extracted outside the target directory
            if (!isInsideDirectory(destinationFolder, destFile)) {
                throw new SecurityException("!CanonicalPath");
            }
            // Create the parent directory structure if needed
            destinationParent.mkdirs();
            // Directory entries write nothing. For textures/ only its parent is created, so that
            // folder appears only when a file inside it is extracted, and empty folders are not
            // recreated.
            if (!entry.isDirectory()) {
                BufferedInputStream is = new BufferedInputStream(zip
                        .getInputStream(entry));
                int currentByte;
                // establish buffer for writing file
                byte data[] = new byte[2048];
                // write the current file to disk
                FileOutputStream fos = new FileOutputStream(destFile);
                BufferedOutputStream dest = new BufferedOutputStream(fos,
                        2048);
                // read and write until last byte is encountered
                while ((currentByte = is.read(data, 0, 2048)) != -1) {
                    // Writes only the bytes actually read, which can be fewer than 2048 on the
                    // last chunk.
                    dest.write(data, 0, currentByte);
                }
                dest.flush();
                dest.close();
                is.close();
            }
        }
        zip.close();
        // Removes the archive after extraction. A false return or an exception leaves the zip in
        // place and does not change the reported result.
        try{
            zipFile.delete();
        } catch (Exception e) {
        }

    }

    /**
     * Canonical paths resolve .. segments and symbolic links, and getCanonicalPath can throw
     * IOException. The added separator stops sibling prefixes from matching: with base /x/mods,
     * the path /x/mods2/a does not start with /x/mods/. The directory itself also fails, since its
     * path has no trailing separator.
     */
    private static boolean isInsideDirectory(File directory, File target) throws IOException {
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Returns the final path segment. A URL with no path segments makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    public static String getNameByUri(String url) {
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        return segments.get(segments.size() - 1);
    }

    /**
     * Accepts both mounted-writable and mounted-read-only states, while isWritable below accepts
     * only MEDIA_MOUNTED.
     */
    public static boolean isAvailable() {
        String isAvailable = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(isAvailable) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(isAvailable);
    }

    /**
     * Primary external storage path with a trailing slash, ready for a name to be appended.
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * Keys used by getAllStorageLocations: the first volume found gets sdCard, the second
     * externalSdCard, and later ones sdCard_N.
     */
    public final static String SD_CARD = "sdCard";
    public final static String EXTERNAL_SD_CARD = "externalSdCard";

    /**
     * @return True if the external storage is mounted writable. False otherwise.
     */
    public static boolean isWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Collects mount points from vold block-device lines in /proc/mounts and from dev_mount lines
     * in vold.fstab, then keeps only paths found in both lists. It then drops unwritable
     * directories and any whose top-level listing matches an earlier one. It falls back to the
     * primary external directory when nothing qualifies.
     */
    public static Map<String, File> getAllStorageLocations() {
        Map<String, File> map = new HashMap<String, File>(10);

        List<String> mMounts = new ArrayList<String>(10);
        List<String> mVold = new ArrayList<String>(10);
        // /mnt/sdcard is seeded into both lists so it survives the intersection even if neither
        // file names it.
        mMounts.add("/mnt/sdcard");
        mVold.add("/mnt/sdcard");
        try {

            File mountFile = new File("/proc/mounts");
            if (mountFile.exists()) {
                Scanner scanner = new Scanner(mountFile);
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    if (line.startsWith("/dev/block/vold/")) {
                        String[] lineElements = line.split(" ");
                        // /proc/mounts lines are space-separated with the device first, so index 1
                        // is the mount point.
                        String element = lineElements[1];
                        // don't add the default mount path
                        // it's already in the list.
                        if (!element.equals("/mnt/sdcard"))
                            mMounts.add(element);
                    }
                }
                scanner.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            File voldFile = new File("/system/etc/vold.fstab");
            if (voldFile.exists()) {
                Scanner scanner = new Scanner(voldFile);
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    if (line.startsWith("dev_mount")) {
                        String[] lineElements = line.split(" ");
                        // The third field of a dev_mount line is the mount point. Any text from a
                        // colon onward is cut, so /mnt/ext:x becomes /mnt/ext.
                        String element = lineElements[2];

                        if (element.contains(":"))
                            element = element.substring(0, element.indexOf(":"));

                        if (!element.equals("/mnt/sdcard"))
                            mVold.add(element);
                    }
                }
                scanner.close();
            }
        } catch (Exception e) {
            // As with /proc/mounts, a read failure is printed and the mount points gathered so far
            // are kept.
            e.printStackTrace();
        }

        // The i-- after remove keeps the index on the element that shifted into the freed slot.
        // Removing index 1 from [a, b, c] means c is checked at index 1 next.
        for (int i = 0; i < mMounts.size(); i++) {
            String mount = mMounts.get(i);
            if (!mVold.contains(mount))
                mMounts.remove(i--);
        }
        mVold.clear();

        // Fingerprints of directory contents, used to skip duplicate mounts
        List<String> mountHash = new ArrayList<String>(10);

        for (String mount : mMounts) {
            File root = new File(mount);
            // Only existing, writable directories are considered; others are dropped without a
            // fingerprint.
            if (root.exists() && root.isDirectory() && root.canWrite()) {
                File[] list = root.listFiles();
                // The fingerprint joins each child's name hash and length, so two mount paths
                // showing the same volume give the same string and only the first is kept.
                String hash = "[";
                if (list != null) {
                    for (File f : list) {
                        hash += f.getName().hashCode() + ":" + f.length() + ", ";
                    }
                }
                hash += "]";
                if (!mountHash.contains(hash)) {
                    // Keys follow the map size at insertion: size 0 gives sdCard, 1 gives
                    // externalSdCard, 2 gives sdCard_2.
                    String key = SD_CARD + "_" + map.size();
                    if (map.size() == 0) {
                        key = SD_CARD;
                    } else if (map.size() == 1) {
                        key = EXTERNAL_SD_CARD;
                    }
                    mountHash.add(hash);
                    map.put(key, root);
                }
            }
        }

        mMounts.clear();

        if (map.isEmpty()) {
            // Guarantees that an SD_CARD key exists, which getPhoneSdCardPath depends on.
            map.put(SD_CARD, Environment.getExternalStorageDirectory());
        }
        return map;
    }

    /**
     * Runs the full mount scan on each call and returns the first volume found, or the primary
     * external directory when none qualifies.
     */
    public static File getPhoneSdCardPath(){
        return getAllStorageLocations().get(SD_CARD);
    }

    /**
     * Returns the folder named by the folder_mod string resource under primary external storage,
     * creating it if missing. If that step throws, the first scanned volume is used as the base
     * instead.
     */
    public static File getPhoneSdCardMcpePath(Context context) {
        File file;
        try {
            file = new File(Environment.getExternalStorageDirectory().getPath(), context.getString(R.string.folder_mod));
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            file = new File(getPhoneSdCardPath(), context.getString(R.string.folder_mod));
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return file;
    }
}
