/*
 * A single static slot shared across the app; OcrListener.deliver reads its secondary and clears
 * it after answering once.
 */
package app.ocr.registry;

import app.ocr.ui.PluginHandler;

/**
 * The OCR plugin that started the current flow; its secondary holds the OcrListener the screens
 * report to.
 */
public final class PluginRegistry {
    public static PluginHandler current;
}
