/*
 * Stand-in for the maker's Spring adapter (com.synefen.spring.adpater), which is not published: only the
 * members this project calls, written from those callers.
 */
package com.synefen.spring.adpater.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class SaasSpringConfig {

    /**
     * Routes the System.err lines of the threads that enable it to this class's logger; other threads
     * keep the original stream.
     */
    public static class CustomSystemErrorPrintStream extends PrintStream {
        private static final Logger logger = LoggerFactory.getLogger(CustomSystemErrorPrintStream.class);
        private static final ThreadLocal<Boolean> ENABLED = ThreadLocal.withInitial(() -> false);
        private static final PrintStream ORIGINAL = System.err;
        private static final ThreadLocal<StringBuilder> LINE = ThreadLocal.withInitial(StringBuilder::new);

        static {
            System.setErr(new CustomSystemErrorPrintStream());
        }

        private CustomSystemErrorPrintStream() {
            super(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    if (!ENABLED.get()) {
                        ORIGINAL.write(b, off, len);
                        return;
                    }
                    StringBuilder line = LINE.get();
                    line.append(new String(b, off, len, StandardCharsets.UTF_8));
                    int end;
                    while ((end = line.indexOf("\n")) >= 0) {
                        logger.info(line.substring(0, end).replace("\r", ""));
                        line.delete(0, end + 1);
                    }
                }
            }, true);
        }

        public static void enableForPackage() {
            ENABLED.set(true);
        }

        public static void disable() {
            ENABLED.set(false);
        }
    }
}
