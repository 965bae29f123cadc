// Stand-in for the GDT ad plug-in host's charset constants (outside code); one class for the encoding,
// io, charset and common packages the plug-in names.
package com.qq.e.comm.plugin.charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetConfig {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
