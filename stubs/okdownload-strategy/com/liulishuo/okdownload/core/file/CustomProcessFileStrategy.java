// Stand-in for CustomProcessFileStrategy (com.liulishuo.okdownload.core.file), which the served
// okdownload 1.0.7 does not hold. The app only installs it (OkDownload.Builder.processFileStrategy), so it
// keeps okdownload's own file handling.
package com.liulishuo.okdownload.core.file;

public class CustomProcessFileStrategy extends ProcessFileStrategy {
}
