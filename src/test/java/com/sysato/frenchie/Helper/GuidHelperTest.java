/*
 * Checks the UUID formatting on bytes 00 to ff: bytes 4 to 7, then 2 to 3, then 0 to 1, then 15
 * down to 8.
 */
package com.sysato.frenchie.Helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.UUID;

public class GuidHelperTest {

    @Test
    public void printsTheBytesInTheOrderItsCommentStates() {
        UUID uuid = UUID.fromString("00112233-4455-6677-8899-aabbccddeeff");
        assertEquals("44556677-2233-0011-ffee-ddccbbaa9988", GuidHelper.GetStringFromUuid(uuid));
    }
}
