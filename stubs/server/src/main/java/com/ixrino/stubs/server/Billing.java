// Billing stand-in: every charge is declined unless the control file (written only by test code) says "paid".
package com.ixrino.stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class Billing {
    /** Name of the control file in the server's work folder (stubs/server/target); start.sh deletes it. */
    static final String CONTROL_FILE = "billing.control";

    private final Path control;

    Billing(Path workDir) {
        this.control = workDir.resolve(CONTROL_FILE);
    }

    /** Charges the amount; true only while the control file holds "paid". Nothing on the wire can change it. */
    boolean charge(String memberId, String amount, String reference) {
        boolean paid;
        try {
            paid = Files.isRegularFile(control)
                    && "paid".equals(Files.readString(control, StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            paid = false;
        }
        System.out.println("billing: " + (paid ? "paid " : "declined ") + amount + " for " + memberId + " (" + reference + ")");
        return paid;
    }
}
