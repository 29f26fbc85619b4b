/*
 * Provider that assembles a TransportRuntime from five other providers. Each get() call pulls a
 * fresh value from every provider and constructs a new TransportRuntime, so nothing is cached here
 * and each call runs that constructor, including its initializer.c() call, again.
 */
package app.transport;

@SuppressWarnings("ALL")
public final class RuntimeFactory implements n5.b_2 {
  private final u7.a_2 uptimeClockProvider;

  private final u7.a_2 wallClockProvider;

  private final u7.a_2 schedulerProvider;

  private final u7.a_2 uploaderProvider;

  private final u7.a_2 configProvider;

  public RuntimeFactory(
      final u7.a_2 uptimeClockProvider,
      final u7.a_2 wallClockProvider,
      final u7.a_2 schedulerProvider,
      final u7.a_2 uploaderProvider,
      final u7.a_2 configProvider) {
    this.uptimeClockProvider = uptimeClockProvider;
    this.wallClockProvider = wallClockProvider;
    this.schedulerProvider = schedulerProvider;
    this.uploaderProvider = uploaderProvider;
    this.configProvider = configProvider;
  }

  public static RuntimeFactory create(
      final u7.a_2 uptimeClockProvider,
      final u7.a_2 wallClockProvider,
      final u7.a_2 schedulerProvider,
      final u7.a_2 uploaderProvider,
      final u7.a_2 configProvider) {
    return
        new RuntimeFactory(uptimeClockProvider, wallClockProvider, schedulerProvider,
            uploaderProvider, configProvider);
  }

  /**
   * Arguments go straight through, in order, to the TransportRuntime constructor, which has no
   * public modifier, so this is the public route to it.
   */
  public static TransportRuntime createTransportRuntime(
      final v5.a_2 uptimeClock,
      final v5.a_2 wallClock,
      final r5.e_2 scheduler,
      final s5.r_2 uploader,
      final s5.v_2 initializer) {
    return
        new TransportRuntime(uptimeClock, wallClock, scheduler, uploader, initializer);
  }

  @Override
  public TransportRuntime get() {
    // Each provider result is cast to the expected parameter type; a provider yielding another
    // type fails here with ClassCastException.
    return
        createTransportRuntime(
            (v5.a_2) uptimeClockProvider.get(),
            (v5.a_2) wallClockProvider.get(),
            (r5.e_2) schedulerProvider.get(),
            (s5.r_2) uploaderProvider.get(),
            (s5.v_2) configProvider.get());
  }
}
