// Test-only switch of the billing stand-in in stubs/server: purchases are declined unless a test sets them paid here.
package com.ixrino.basemediaapp.common.utility.netwrok;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ReplacementBilling {
    /** The control file the running replacement backend reads on every charge (see stubs/server Billing). */
    static final Path CONTROL = Path.of("stubs/server/target/billing.control");

    private ReplacementBilling() {
    }

    /** Makes the next charges paid (true) or declined (false); call setPaid(false) when the test ends. */
    public static void setPaid(boolean paid) throws IOException {
        if (paid) {
            Files.createDirectories(CONTROL.getParent());
            Files.writeString(CONTROL, "paid", StandardCharsets.UTF_8);
        } else {
            Files.deleteIfExists(CONTROL);
        }
    }
}
