package quatero;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider; all of its behaviour comes from the base class.
 */
public class EmptyFileProvider extends FileProvider {
}
