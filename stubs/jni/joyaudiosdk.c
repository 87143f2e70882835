/* Stand-in for the game's native audio library libjoyaudiosdk: loaded at start; no Java calls into it. */
void joyaudiosdk_stub(void) {
}
