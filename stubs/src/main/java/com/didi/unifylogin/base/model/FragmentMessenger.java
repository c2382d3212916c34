/* Stand-in for the sign-in SDK's messenger: what the sign-in pages hand on to each other. */
package com.didi.unifylogin.base.model;

public class FragmentMessenger {
    private String sessionId;
    private String phone;
    private String countryCode;
    private String code;
    private String prompt;
    private boolean voiceSupport;

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPhone() { return phone; }
    public String getPhoneNumber() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setCode(String code) { this.code = code; }
    public void setPrompt(String prompt) { this.prompt = prompt; }
    public String getPrompt() { return prompt; }
    public void setVoiceSupport(boolean voiceSupport) { this.voiceSupport = voiceSupport; }
}
