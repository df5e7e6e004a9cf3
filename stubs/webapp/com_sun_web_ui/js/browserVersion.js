// The UI components' browser script that the project's pages load: no page calls into it.
