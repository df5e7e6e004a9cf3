/*
 * Runs one STTest on its remote host and records the outcome in a DiagnosticResult. runTest first
 * calls parseSettings, which reads the standard flags from the DiagnosticSetting and builds the
 * command text. It then sends that text to the host's "/Storade/testExec" command and reads the
 * reply line by line. A "@ReturnCode=" line decides pass or fail, and output lines are copied into
 * the result only when status reporting is on.
 */
package com.sun.jade.device.host.diags;

import com.sun.jade.apps.command.CommandClient;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.param.HaltOnErrorParameter;
import com.sun.jade.cim.diag.param.PercentOfTestCoverageParameter;
import com.sun.jade.cim.diag.param.QuickModeParameter;
import com.sun.jade.cim.diag.param.ReportSoftErrorsParameter;
import com.sun.jade.cim.diag.param.ReportStatusMessagesParameter;
import com.sun.jade.cim.diag.param.TestWarningLevelParameter;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

class STTestExecutable implements TestExecutable {

  static final String RETURN_TAG = "@ReturnCode=";

  /**
   * Built by parseSettings, which runTest calls before issuing the command.
   */
  private String command;
  private DiagnosticResult result;
  private STTest test;
  private ReferenceForMSE mse;
  private DiagnosticSetting setting;

  private int warnLevel;
  private boolean reportStatus;
  private boolean reportErrors;
  private boolean haltOnError;
  private boolean isQuick;
  private int percentCover = 100;
  
  private static final String sccs_id="@(#)STTestExecutable.java\t1.3 01/14/02 SMI";
  
  STTestExecutable(STTest test, ReferenceForMSE mse, DiagnosticSetting setting)
  {
    this.test = test;
    this.mse = mse;
    this.setting = setting;
  }
  
  //////////////////////////////////////////////////////////////////////
  // Public Methods
  //
  
  public void runTest(DiagnosticResult result) throws DiagnosticException
  {
    this.result = result;
    InputStream is = null;
    try {
      parseSettings();
      Properties opts = new Properties();
      CommandClient client = new CommandClient(test.getHost(),
                                               test.getPort());
      is = client.issueCommand("/Storade/testExec",
                               command,
                               opts);
      int ec = -1;
      String exs = null;
      // Reads until end of stream; if several return lines arrive, the last one wins. When
      // reportStatus is set, every line, including the return line, is added to the results.
      for(;;) {
        String x = getLine(is);
        if (x == null)
          break;
        if (x.startsWith(RETURN_TAG)) {
          exs = x.substring(RETURN_TAG.length());
          // A non-numeric code throws NumberFormatException, which the catch below turns into a
          // FAILED result with the exception text.
          ec = Integer.parseInt(exs);
        }
        if (reportStatus)
          result.addTestResults(x);
      }
      // Only exit code 0 passes. Any other code that was received fails the test.
      if (ec == 0)
        result.setFinalResults(TestState.PASSED);
      else if (exs != null)
        result.setFinalResults(TestState.FAILED,
                               "Test returned code " + exs + ".");
      // No return line at all, for example when the stream ends early, is reported as lost
      // communication.
      if (exs == null)
        result.setFinalResults(TestState.FAILED,
                               "Communication lost with host.");
    } catch (Exception e) {
      // Any failure, from connecting to reading the reply, ends as a FAILED result instead of
      // propagating.
      LocalizedString x = new LocalizedString(e);
      result.setFinalResults(TestState.FAILED, x.toString());
    } finally {
      if (is != null) {
        try { is.close(); } catch (IOException x) {}
      }
    }
  }

  public synchronized boolean abortTest() throws DiagnosticException
  {
    // Always returns false and stops nothing.
    return false;
  }

  public DiagnosticSetting getDiagnosticSetting()
  {
    return setting;
  }

  public ReferenceForMSE getMSE()
  {
    return mse;
  }

  public ReferenceForMSE getExclusiveMSE()
  {
    return mse;
  }
  
  //////////////////////////////////////////////////////////////////////
  // Private Methods
  //
  
  private void parseSettings()
  {
    warnLevel = setting.getTestWarningLevelValue();
    reportStatus = setting.getReportStatusMessagesValue();
    reportErrors = setting.getReportSoftErrorsValue();
    haltOnError = setting.getHaltOnErrorValue();
    // Example: with halt off, status on, test "t", device key "c0" and one parameter speed=5, the
    // result is test=t, a newline, then options=-r -v  -o "dev=c0|speed=5". The double space comes
    // from each flag's trailing space plus the leading space of " -o".
    StringBuffer cmd = new StringBuffer();
    cmd.append("test=");
    cmd.append(test.getTestName());
    cmd.append("\n");
    cmd.append("options=");
    if (!haltOnError)
      cmd.append("-r ");
    if (reportStatus)
      cmd.append("-v ");
    
    cmd.append(" -o \"");
    cmd.append("dev=");
    cmd.append(mse.getKeyValue());

    // Each remaining parameter is appended as "|name=value" inside the quoted -o argument.
    Vector v = setting.getTestParameters();
    for (int i=0; i<v.size(); i++) {
      TestParameter param = (TestParameter)v.get(i);
      addParamToCmd(param, cmd);
    }
    cmd.append("\"");
    
    this.command = cmd.toString();
  }
  
  private void addParamToCmd(TestParameter param, StringBuffer cmd)
  {
    // The six standard parameters are skipped. Halt-on-error and status reporting are already sent
    // as flags above, and the rest are not sent at all.
    if (param instanceof HaltOnErrorParameter)
      return;
    if (param instanceof ReportSoftErrorsParameter)
      return;
    if (param instanceof ReportStatusMessagesParameter)
      return;
    if (param instanceof TestWarningLevelParameter)
      return;
    if (param instanceof QuickModeParameter)
      return;
    if (param instanceof PercentOfTestCoverageParameter)
      return;
    cmd.append("|");
    cmd.append(param.getName());
    cmd.append("=");
    // toString is called on the current value, so it must not be null.
    cmd.append(param.getCurrentValue().toString());
  }
  
  // Reads one line, skipping carriage returns; returns null at end of stream.
  private String getLine(InputStream is)
  {
    StringBuffer ret = new StringBuffer();
    int ch = -1;
    try {
      // Each byte becomes one char of the same value, with no charset decoding.
      while((ch = is.read()) != '\n' && ch != -1) {
        if (ch != '\r')
          ret.append((char)ch);
      }
    } catch (IOException e) {
      // ignore
    }
    // A read error is treated like end of stream. An empty line still returns "", and a last line
    // with no newline is returned as is; only a stream with nothing left returns null.
    if (ch == -1 && ret.length() == 0)
      return null;
    return ret.toString();
  }
}
