/*
 * Each state change of a sub-transfer updates the aggregate MultipleFileTransfer. The method first
 * blocks until the shared latch reaches zero. Then, holding a lock on the aggregate, it either
 * copies an InProgress state, collates the final state once the aggregate's monitor is done, or
 * sets the aggregate back to InProgress.
 */
package com.amazonaws.mobileconnectors.s3.transfermanager;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.s3.transfermanager.internal.MultipleFileTransfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.internal.TransferStateChangeListener;

import java.util.concurrent.CountDownLatch;

public final class a implements TransferStateChangeListener {
    public final CountDownLatch a;
    public final MultipleFileTransfer<?> b;

    public a(CountDownLatch downloadingLatch, MultipleFileTransfer<?> mdt) {
        this.a = downloadingLatch;
        this.b = mdt;
    }

    @Override
    public void transferStateChanged(Transfer mdt, Transfer.TransferState state) {
        try {
            // Updates never run before the latch is counted down to zero; an interrupt while
            // waiting becomes an AmazonClientException.
            this.a.await();
        } catch (InterruptedException e) {
            throw new AmazonClientException("Couldn't wait for all downloads to be queued");
        }
        synchronized (this.b) {
            // Skips events that repeat the aggregate's current state or that arrive after the
            // aggregate is done.
            if (this.b.getState() != state && !this.b.isDone()) {
                if (state == Transfer.TransferState.InProgress) {
                    this.b.setState(state);
                } else if (this.b.getMonitor().isDone()) {
                    this.b.collateFinalState();
                } else {
                    this.b.setState(Transfer.TransferState.InProgress);
                }
            }
        }
    }
}
