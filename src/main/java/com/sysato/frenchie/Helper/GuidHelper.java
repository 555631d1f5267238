/*
 * Formats a UUID as hyphenated lowercase hex with some byte groups reordered.
 */
package com.sysato.frenchie.Helper;

import java.nio.ByteBuffer;
import java.util.UUID;

public class GuidHelper {
    // Helper to show GUID in standard format
    public static String GetStringFromUuid(UUID uuid) {
        byte [] guidBuffer = new byte [16];
        ByteBuffer bb = ByteBuffer.wrap(guidBuffer);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        // The first group takes bytes 4–7, the second 2–3 and the third 0–1, while the last two
        // groups list bytes 15 down to 8. Negative bytes still print as two hex digits because %x
        // treats bytes as unsigned.
        return String.format("%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
                guidBuffer[4],  guidBuffer[5],  guidBuffer[6],  guidBuffer[7],
                guidBuffer[2],  guidBuffer[3],  guidBuffer[0],  guidBuffer[1],
                guidBuffer[15], guidBuffer[14], guidBuffer[13], guidBuffer[12],
                guidBuffer[11], guidBuffer[10], guidBuffer[9],  guidBuffer[8]);
    }
}
