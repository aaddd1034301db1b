package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The decompiled protobuf Internal: its byte hash and UTF-8 helpers. */
public class InternalHelpersTest {

    @Test
    public void hashesAndUtf8() {
        assertEquals(1952, Internal.hashCode(new byte[] {1, -1}));
        assertEquals(1, Internal.hashCode(new byte[0]));
        byte[] accented = "Señor".getBytes(StandardCharsets.UTF_8);
        assertTrue(Internal.isValidUtf8(accented));
        assertFalse(Internal.isValidUtf8(new byte[] {(byte) 0xC3}));
        assertEquals("Señor", Internal.toStringUtf8(accented));
        assertEquals(0, Internal.EMPTY_CODED_INPUT_STREAM.getTotalBytesRead());
    }
}
