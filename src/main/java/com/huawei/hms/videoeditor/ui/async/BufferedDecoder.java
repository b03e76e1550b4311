package com.huawei.hms.videoeditor.ui.async;

import java.util.ArrayDeque;

/**
 * Decodes queued inputs on its own thread, named by the decoder, into a fixed set of output
 * buffers. The thread waits while it has no input or no free output buffer; wakeDecoder() lets it
 * go on. All queues are guarded by lock.
 */
public abstract class BufferedDecoder {
    private static final int OUTPUT_BUFFER_COUNT = 2;

    public final Object lock = new Object();

    public final SubtitleOutputBuffer[] availableOutputBuffers = new SubtitleOutputBuffer[OUTPUT_BUFFER_COUNT];

    public int availableOutputBufferCount;

    private final ArrayDeque<byte[]> queuedInputs = new ArrayDeque<>();

    private final ArrayDeque<SubtitleOutputBuffer> queuedOutputs = new ArrayDeque<>();

    private boolean released;

    protected BufferedDecoder(String name) {
        // Fills both output slots before the thread starts, so the thread never sees a partly
        // filled array.
        while (availableOutputBufferCount < OUTPUT_BUFFER_COUNT) {
            availableOutputBuffers[availableOutputBufferCount++] = createOutputBuffer();
        }
        new Thread(this::run, name).start();
    }

    protected abstract SubtitleOutputBuffer createOutputBuffer();

    protected abstract void decode(byte[] input, SubtitleOutputBuffer output);

    public void queueInput(byte[] input) {
        synchronized (lock) {
            queuedInputs.addLast(input);
            // Already holding lock, as wakeDecoder requires.
            wakeDecoder();
        }
    }

    /**
     * Returns the oldest decoded buffer, or null when none is ready.
     */
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        synchronized (lock) {
            return queuedOutputs.poll();
        }
    }

    public void release() {
        synchronized (lock) {
            released = true;
            // A plain notify rather than wakeDecoder: the thread must see released even when it
            // has no input.
            lock.notify();
        }
    }

    /**
     * Called with lock held.
     */
    public void wakeDecoder() {
        // Notifies only when the thread could make progress. There is one waiting thread, so
        // notify is enough.
        if (!queuedInputs.isEmpty() && availableOutputBufferCount > 0) {
            lock.notify();
        }
    }

    private void run() {
        while (true) {
            byte[] input;
            SubtitleOutputBuffer output;
            synchronized (lock) {
                // The loop guards against spurious wakeups. Released wins over pending work.
                while (!released && (queuedInputs.isEmpty() || availableOutputBufferCount == 0)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread, leaving queued inputs undecoded.
                        return;
                    }
                }
                if (released) {
                    return;
                }
                input = queuedInputs.removeFirst();
                // Takes the last free slot. After two inputs the count is 0 and the thread waits
                // again.
                output = availableOutputBuffers[--availableOutputBufferCount];
            }
            // Decoding runs outside the lock, so queueInput and dequeueOutputBuffer are not
            // blocked meanwhile.
            decode(input, output);
            synchronized (lock) {
                queuedOutputs.addLast(output);
            }
        }
    }
}
