/*
 * Saves the file whose path is args[0]. On Android Q and later it copies the file into the picked
 * directory. It first deletes an existing non-directory file of the same name, then creates a new
 * document, streams the bytes across and closes both streams. Earlier versions only pass the path
 * to AppUtils.scanFile. A "Saved" toast follows unless the copy produced no file; a missing
 * directory uri shows a message and ends the save.
 */
package quatero;

import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.log.Log;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import com.badlogic.gdx.utils.StreamUtils;

class SaveFileTask implements Runnable {
   final Object[] args;
   final MainActivity hostActivity;
   final MainActivity activity;

   /**
    * MainActivity passes itself for both activity and hostActivity.
    */
   SaveFileTask(MainActivity activity, Object[] args, MainActivity hostActivity) {
      this.activity = activity;
      this.args = args;
      this.hostActivity = hostActivity;
   }

   @Override
   public void run() {
      DocumentFile existingFile = null;
      DocumentFile newFile = null;
      // args[0] must be a String; no other element is read.
      String fileNameOrPath = (String)args[0];
      String savedName = "";

      boolean showSavedToast;
      boolean isValidSelection = true;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         // Copy the file into the storage directory the user selected
         savedName = (new File(fileNameOrPath)).getName();
         Uri sourceUri;
         if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sourceUri = Uri.fromFile(new File(fileNameOrPath));
         } else {
            // The source is read through the app's FileProvider authority, so the path must lie
            // under a directory that provider exposes, or getUriForFile throws.
            sourceUri = FileProvider.getUriForFile(this.hostActivity, "org.greh.freeformoptics.fileprovider", new File(fileNameOrPath));
         }

         // directoryPicker must already have been created by pickDirectory, or this dereference
         // throws.
         Uri selectedDirUri = this.activity.directoryPicker.uri;
         if(selectedDirUri == null) {
            AppUtils.showMessage(this.hostActivity, "Failed to save. No storage location was set!" + savedName);
            return;
         } else {
            try {
               // The lookup is best effort: a failure is logged and the save goes on without
               // removing an old file.
               DocumentFile selectedDir = DocumentFile.fromTreeUri(this.hostActivity, selectedDirUri);
               if(selectedDir != null && selectedDir.exists()) {
                  DocumentFile[] children = selectedDir.listFiles();
                  int count = children.length;
                  DocumentFile match = null;

                  // The first child named savedName wins; a directory with that name is left
                  // alone.
                  for(int index = 0; index < count; ++index) {
                     DocumentFile child = children[index];
                     if(savedName.equals(child.getName())) {
                        match = child;
                        break;
                     }
                  }

                  if(match != null && !match.isDirectory()) {
                     existingFile = match;
                  }
               }
            } catch (Exception e) {
               Log.writeException(e);
            }

            if (existingFile != null && existingFile.exists()) {
               existingFile.delete();
               Log.write(null, "Deleted already existing file " + existingFile.getUri().getEncodedPath());
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
               inputStream = this.hostActivity.getContentResolver().openInputStream(sourceUri);
               // The tree is resolved again here because the earlier lookup is local to its try
               // block and may have failed.
               DocumentFile selectedDir = DocumentFile.fromTreeUri(this.hostActivity, selectedDirUri);
               if(inputStream != null && selectedDir != null) {
                  DocumentFile createdFile = selectedDir.createFile("application/binary", savedName);
                  if(createdFile != null) {
                     // If openOutputStream returns null, the write throws and is caught below,
                     // which leaves newFile null.
                     outputStream = this.hostActivity.getContentResolver().openOutputStream(createdFile.getUri());

                     byte[] buffer = new byte[1024];

                     // Copies up to 1024 bytes per read until read returns -1, writing only the
                     // count read; a 2500-byte file goes across as 1024, 1024 and 452.
                     while(true) {
                        int read = inputStream.read(buffer);
                        if(read == -1) {
                           break;
                        }

                        outputStream.write(buffer, 0, read);
                     }

                     // Set only after the whole copy has finished without an exception.
                     newFile = createdFile;
                  }
               }
            } catch (Exception e) {
               Log.writeException(e);
            } finally {
               if(inputStream != null) {
                  StreamUtils.closeQuietly(inputStream);
               }

               if(outputStream != null) {
                  StreamUtils.closeQuietly(outputStream);
               }
            }

            if(newFile != null) {
               AppUtils.scanFile(this.activity, "");
            } else {
               // A failed copy clears the name and suppresses the toast.
               savedName = "";
               isValidSelection = false;
            }
         }

         showSavedToast = isValidSelection;
      } else {
         // Below Q the file stays where it is and the toast names its full path.
         AppUtils.scanFile(this.activity, fileNameOrPath);
         showSavedToast = isValidSelection;
         savedName = fileNameOrPath;
      }

      if(showSavedToast) {
         this.activity.runOnUiThread(new SavedFileToast(this, savedName));
      }
   }
}
