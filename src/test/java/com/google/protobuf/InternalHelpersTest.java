package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** z is the decompiled protobuf Internal: its byte hash and UTF-8 helpers. */
public class InternalHelpersTest {

    @Test
    public void hashesAndUtf8() {
        assertEquals(1952, z.d(new byte[] {1, -1}));
        assertEquals(1, z.d(new byte[0]));
        byte[] accented = "Señor".getBytes(StandardCharsets.UTF_8);
        assertTrue(z.g(accented));
        assertFalse(z.g(new byte[] {(byte) 0xC3}));
        assertEquals("Señor", z.j(accented));
        assertEquals(0, z.e.getTotalBytesRead());
    }
}
