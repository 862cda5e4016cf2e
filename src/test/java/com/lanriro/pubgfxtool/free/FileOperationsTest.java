/*
 * Plain JUnit checks of FileOperations with no Android runtime.
 */
package com.lanriro.pubgfxtool.free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileOperationsTest {
    @Test
    public void backUpStringIsTheBackupSectionToTheEndOrEmpty() {
        String backup = "[BackUp DeviceProfile]\n+CVars=1\n";
        // The section before the backup header is dropped; the header and everything after it are
        // kept.
        assertEquals(backup, FileOperations.getBackUpString("[UserCustom DeviceProfile]\n+CVars=2\n\n" + backup));
        assertEquals("", FileOperations.getBackUpString("[UserCustom DeviceProfile]\n+CVars=2\n"));
    }

    @Test
    public void readOfAMissingFileIsEmpty() {
        assertEquals("", new FileOperations().read("/nonexistent/UserCustom.ini"));
    }
}
