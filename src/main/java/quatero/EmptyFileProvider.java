package quatero;

import support.core.content.FileProviderCompat;

/**
 * Adds nothing to FileProviderCompat; all of its behaviour comes from the base class.
 */
public class EmptyFileProvider extends FileProviderCompat {
}
