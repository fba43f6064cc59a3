/*
 * Stand-in for androidx.documentfile's DocumentFile (androidx is not served here): a file or
 * folder in the place the folder picker handed back, either a file: Uri or a document tree Uri.
 */
package androidx.documentfile.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DocumentFile {
    private final Context context;
    private final Uri uri;
    /** Set for file: Uris; null for documents. */
    private final File file;

    private DocumentFile(Context context, Uri uri, File file) {
        this.context = context;
        this.uri = uri;
        this.file = file;
    }

    /**
     * A tree Uri stands for the picked folder itself.
     */
    public static DocumentFile fromTreeUri(Context context, Uri uri) {
        // A file: Uri is taken here as a plain folder; the library's fromTreeUri throws for a Uri
        // that is not a document tree.
        if ("file".equals(uri.getScheme())) return new DocumentFile(context, uri, new File(uri.getPath()));
        return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)), null);
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return file != null ? file.getName() : query(Document.COLUMN_DISPLAY_NAME);
    }

    public boolean exists() {
        return file != null ? file.exists() : query(Document.COLUMN_DOCUMENT_ID) != null;
    }

    public boolean isDirectory() {
        return file != null ? file.isDirectory() : Document.MIME_TYPE_DIR.equals(query(Document.COLUMN_MIME_TYPE));
    }

    public boolean canWrite() {
        if (file != null) return file.canWrite();
        // Here write access needs only the Uri grant and an existing document; the library also
        // requires the document's flags to allow writing, deleting or, for folders, creating.
        return context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
            && query(Document.COLUMN_DOCUMENT_ID) != null;
    }

    public boolean delete() {
        if (file != null) return file.delete();
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null when the file cannot be made.
     */
    public DocumentFile createFile(String mimeType, String name) {
        try {
            if (file != null) {
                File created = new File(file, name);
                // The name is used as given, unlike the library, which appends the extension for
                // mimeType when creating in a file: folder.
                return created.createNewFile() || created.isFile() ? new DocumentFile(context, Uri.fromFile(created), created) : null;
            }
            Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, name);
            return created == null ? null : new DocumentFile(context, created, null);
        } catch (IOException e) {
            return null;
        }
    }

    public DocumentFile[] listFiles() {
        ArrayList<DocumentFile> children = new ArrayList<>();
        if (file != null) {
            File[] files = file.listFiles();
            if (files != null) for (File f : files) children.add(new DocumentFile(context, Uri.fromFile(f), f));
        } else {
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
            try (Cursor c = context.getContentResolver().query(childrenUri, new String[] { Document.COLUMN_DOCUMENT_ID }, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    children.add(new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, c.getString(0)), null));
                }
            }
        }
        return children.toArray(new DocumentFile[0]);
    }

    private String query(String column) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(uri, new String[] { column }, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
