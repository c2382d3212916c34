/*
 * Keeps recording control state as separate bits of one int. Each setter ORs its bit in, each
 * clear method masks it out and each query tests it. Because the bits are independent, several
 * states can hold at once, for example recording and muted together.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * 存储录音的控制状态，内部不维护其他东西
 */
public class RecordControlState {

  private static final String moduleTag = "audio_record_control_module";

  /**
   * Each flag is a single distinct bit, from 1 << 0 up to 1 << 7; for example flagSaving is 64 and
   * flagError is 128.
   */
  private static final int flagActive = 1;

  private static final int flagRecording = 1 << 1;
  private static final int flagPaused = 1 << 2;
  private static final int flagUploading = 1 << 3;
  private static final int flagPending = 1 << 4;
  private static final int flagMuted = 1 << 5;
  private static final int flagSaving = 1 << 6;
  private static final int flagError = 1 << 7;

  /**
   * Starts at 0, so every query returns false on a new instance.
   */
  private int flags;

  public RecordControlState() {
  }

  public void setRecording() {
    addFlags(flagRecording);
  }

  public boolean isRecording() {
    return hasFlag(flagRecording);
  }

  public void setPaused() {
    addFlags(flagPaused);
  }

  public void clearPaused() {
    removeFlags(flagPaused);
  }

  public boolean isPaused() {
    return hasFlag(flagPaused);
  }

  public void setUploading() {
    addFlags(flagUploading);
  }

  public void clearUploading() {
    removeFlags(flagUploading);
  }

  public boolean isUploading() {
    return hasFlag(flagUploading);
  }

  public void setPending() {
    addFlags(flagPending);
  }

  public void clearPending() {
    removeFlags(flagPending);
  }

  public boolean isPending() {
    return hasFlag(flagPending);
  }

  public void setMuted() {
    addFlags(flagMuted);
  }

  public void clearMuted() {
    removeFlags(flagMuted);
  }

  public boolean isMuted() {
    return hasFlag(flagMuted);
  }

  public void setSaving() {
    addFlags(flagSaving);
  }

  public void clearSaving() {
    removeFlags(flagSaving);
  }

  public boolean isSaving() {
    return hasFlag(flagSaving);
  }

  public void setError() {
    addFlags(flagError);
  }

  public void clearError() {
    removeFlags(flagError);
  }

  public boolean isError() {
    return hasFlag(flagError);
  }

  /**
   * Setting a flag that is already set leaves flags unchanged.
   */
  private void addFlags(int flag) {
    flags = flags | flag;
  }

  /**
   * Clears only the given bit: flags 0b110 with flagPaused (0b100) removed become 0b010; removing
   * a bit that is not set changes nothing.
   */
  private void removeFlags(int flag) {
    flags = flags & (~flag);
  }

  /**
   * True when any bit of the given mask is set in flags.
   */
  private boolean hasFlag(int flag) {
    return (flags & flag) != 0;
  }

}
