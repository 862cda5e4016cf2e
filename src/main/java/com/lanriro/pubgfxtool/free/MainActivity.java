/*
 * Shows one screen of spinners and switches for graphics options, keeps each choice in the
 * activity's private preferences, and on the apply button writes a UserCustom.ini into another
 * installed app's external files directory. all() fills every spinner from a string-array
 * resource, sets default positions, restores saved ones and attaches the listeners. Most option
 * spinners are gated: a change is saved, the spinner snaps back to a fixed position and a purchase
 * dialog opens. Applying first writes a whole ini from fixed hex lines plus lines picked by the
 * version, graphics API, GPU, FPS and graphics spinners. It then calls writeAndReplace once per
 * setting to swap template lines for the chosen values, and each call reads and rewrites the file.
 * The target package is kept in pkg, which the apply handler sets before writeAndReplace reads it.
 */
package com.lanriro.pubgfxtool.free;

import adrt.ADRTLogCatReader;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    /**
     * The activity's private preference file, assigned at the top of all().
     * onRequestPermissionsResult uses it too, so all() must run before a permission result can
     * arrive.
     */
    private SharedPreferences p;
    
    /**
     * Application context saved by all() and handed to toast() by the listeners. Because it is
     * static, every instance of the activity shares the value last assigned.
     */
    private static Context context;
    /**
     * One shared FileOperations instance that does every read and write of the ini file, both in
     * the apply handlers and in writeAndReplace.
     */
    private static FileOperations op = new FileOperations();
    
    
    /**
     * Package name of the app whose ini is edited. It starts empty, the apply handlers set it from
     * the version spinner, and writeAndReplace and LaunchAppListener read it.
     */
    private String pkg = "";
    /**
     * Inflates activity_main before all() runs, because all() looks up every spinner and switch by
     * id in that layout.
     */
    @Override protected void onCreate(Bundle b) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(b);
		setContentView(R.layout.activity_main);
		all();
	}
	
	/**
	 * Builds and restores the whole screen in a fixed order: preferences and context, the
	 * permission request, adapters, default positions, saved positions, switch states, and last
	 * the listeners. Listeners are attached after the restores, so restoring values does not run
	 * them through this method.
	 */
	public void all() {
		// getPreferences with MODE_PRIVATE gives a file owned by this activity. The listeners
		// below open the same file through activity.getPreferences, so the keys written there are
		// the ones read here.
		p = getPreferences(MODE_PRIVATE);
	    // Kept as the application context rather than the activity, so the static field does not
	    // hold onto this activity.
	    context = getApplicationContext();
	    // 1 means storage permission was already granted, as stored by onRequestPermissionsResult.
	    // The default 0 covers a first start and any earlier denial, so the request below is made
	    // again on each start until it is granted.
	    int requested = p.getInt("requested", 0);
		
		try {
    
           // Runtime permission requests exist from API 23 (M) onward. Below that the permission
           // is granted at install time, so the request is skipped.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requested !=1) 
           {
            	   // Request code 1 is the value onRequestPermissionsResult switches on. Changing
            	   // it here means changing the case there as well.
            	   ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
               
           }
       
		}
		   catch(Error e) {
		       // Only a Throwable of type Error reaches this handler, and it is shown as a short
		       // toast with its text. Exceptions are not caught here.
		       Toast.makeText(this, "Error: " + e, Toast.LENGTH_SHORT).show();
		   }
		
		// The apply button. Its click handler, ApplyWithSnackbarListener, is attached further down
		// once all the views it reads have been looked up.
		FloatingActionButton fab = findViewById(R.id.btn_apply);
        	final Spinner version = findViewById(R.id.sp_game_version);
	        // Every spinner in this method is built the same way: an ArrayAdapter over a
	        // string-array resource, using the platform's simple item layout. A spinner position
	        // is therefore an index into that array, and the apply handlers and preference keys
	        // depend on that order.
	        ArrayAdapter<String> vers = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.game_versions));
	        // Uses a separate platform layout for the open dropdown list; the closed spinner keeps
	        // the simple item layout.
	        vers.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        version.setAdapter(vers);
	        
	        
	        final Spinner resolution = findViewById(R.id.sp_resolution);
	        ArrayAdapter<String> rsl = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.resolutions));
	        rsl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        resolution.setAdapter(rsl);
	        
	        final Spinner graphics = findViewById(R.id.sp_graphics);
	        ArrayAdapter<String> gfx = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.graphic_types));
	        gfx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        graphics.setAdapter(gfx);
	        
	        final Spinner style = findViewById(R.id.sp_style);
	        ArrayAdapter<String> stl = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.style_types));
	        stl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        style.setAdapter(stl);
	        
	        // Master switches. Shadows enables the shadow quality, pixel and distance spinners;
	        // anti-aliasing enables the MSAA and anisotropy spinners. Their states are kept under
	        // the keys aa and bb.
	        final Switch shadows = findViewById(R.id.sw_shadows);
	        final Switch antiAliasing = findViewById(R.id.sw_anti_aliasing);
	        
	        final Spinner fps = findViewById(R.id.sp_fps);
	        ArrayAdapter<String> fps_rate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.fps_rate));
	        fps_rate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        fps.setAdapter(fps_rate);
	        
	        
	        
	        
	        // The next three spinners are the shadow settings that the shadows switch enables. In
	        // the apply handlers they are read only while that switch is on.
	        final Spinner swq = findViewById(R.id.sp_shadow_quality);
	        ArrayAdapter<String> sw_quality = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.shadow_quality_types));
	        sw_quality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        swq.setAdapter(sw_quality);
	        
	        final Spinner swp = findViewById(R.id.sp_shadow_pixels_resolution);
	        ArrayAdapter<String> sw_pixels_resolution = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.shadow_pixels_resolution_types));
	        sw_pixels_resolution.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        swp.setAdapter(sw_pixels_resolution);
	        
	        final Spinner swd = findViewById(R.id.sp_shadow_distance);
	        ArrayAdapter<String> sw_distance = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.shadow_distance_types));
	        sw_distance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        swd.setAdapter(sw_distance);
	        
	        // MSAA and anisotropy spinners, enabled by the anti-aliasing switch and read by the
	        // apply handlers only while it is on.
	        final Spinner msl = findViewById(R.id.sp_msaa_level);
	        ArrayAdapter<String> antialiasing1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.msaa_level_types));
	        antialiasing1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        msl.setAdapter(antialiasing1);
	        
	        final Spinner ani = findViewById(R.id.sp_anisotropy_level);
	        ArrayAdapter<String> anistr = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.anisotropy_level_types));
	        anistr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        ani.setAdapter(anistr);
	        
	        final Spinner swr = findViewById(R.id.sp_rendering_shadow_types);
	        ArrayAdapter<String> shadowsRendering = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.rendering_shadow_types));
	        shadowsRendering.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        swr.setAdapter(shadowsRendering);
	        
	        final Spinner req = findViewById(R.id.sp_rendering_quality);
	        ArrayAdapter<String> req1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.rendering_quality_types));
	        req1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        req.setAdapter(req1);
	        
	        final Spinner esr = findViewById(R.id.sp_emitter_spawn_rate_scale);
	        ArrayAdapter<String> sr = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.emitter_spawn_rate_scale_types));
	        sr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        esr.setAdapter(sr);
	        
	        final Spinner mds = findViewById(R.id.sp_static_mesh_distance);
	        ArrayAdapter<String> sm = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.static_mesh_distance_scale_types));
	        sm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        mds.setAdapter(sm);
	        
	        final Spinner fol = findViewById(R.id.sp_foliage_distance_scale);
	        ArrayAdapter<String> fo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.foliage_distance_scale_types));
	        fo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        fol.setAdapter(fo);
	        
	        final Spinner sh = findViewById(R.id.sp_shaders);
	        ArrayAdapter<String> shaders = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.shaders_types));
	        shaders.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        sh.setAdapter(shaders);
	        
	        final Spinner par = findViewById(R.id.sp_particle_effects);
	        ArrayAdapter<String> particles = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.particle_effects_types));
	        particles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        par.setAdapter(particles);
	        
	        final Spinner eff = findViewById(R.id.sp_light_effects);
	        ArrayAdapter<String> effects = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.light_effects_types));
	        effects.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        eff.setAdapter(effects);
	        
	        final Spinner dtl = findViewById(R.id.sp_detail_mode);
	        ArrayAdapter<String> detail = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.detail_mode_types));
	        detail.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        dtl.setAdapter(detail);
	        
	        final Spinner scr = findViewById(R.id.sp_scene_color_renderer);
	        ArrayAdapter<String> scene = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.scene_color_renderer_types));
	        scene.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        scr.setAdapter(scene);
	        
	        final Spinner tex = findViewById(R.id.sp_texture_quality);
	        ArrayAdapter<String> textureQuality = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.texture_quality_types));
	        textureQuality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        tex.setAdapter(textureQuality);
	        
	        final Spinner gra = findViewById(R.id.sp_graphics_api);
	        ArrayAdapter<String> graphicsApi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.graphics_api_types));
	        graphicsApi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        gra.setAdapter(graphicsApi);
	        
	        
	        // The GPU spinner is read by the apply handlers to pick the gpu_ lines placed at the
	        // top of the ini.
	        final Spinner gpu = findViewById(R.id.sp_gpu_optimization);
	        ArrayAdapter<String> gpu_optimization = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.gpu_optimization_types));
	        gpu_optimization.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        gpu.setAdapter(gpu_optimization);
	        
	        
	        // Default positions for the gated spinners. Each one must equal the position its
	        // listener snaps back to, or a first-time selection event would open the purchase
	        // dialog. For example, swq defaults to 1 and ShadowQualitySelectedListener also resets
	        // it to 1.
	        swq.setSelection(1);
	    	swp.setSelection(1);
	        swd.setSelection(0);
	        msl.setSelection(0);
	        ani.setSelection(0);
	    	swr.setSelection(0);
	    	req.setSelection(1);
	        tex.setSelection(1);
	    	esr.setSelection(1);
	    	mds.setSelection(0);
	    	fol.setSelection(0);
	        sh.setSelection(0);
	        par.setSelection(0);
	    	eff.setSelection(0);
	    	dtl.setSelection(0);
	    	scr.setSelection(0);
	    	gra.setSelection(0);
	    	gpu.setSelection(0);
	    	
	        // A missing key returns -1, so a saved position replaces the default only when one
	        // exists. For example, with rsl saved as 2 the resolution spinner shows index 2; with
	        // no rsl key it stays at the adapter's first item.
	        if (p.getInt("vers", -1) != -1) version.setSelection(p.getInt("vers", -1));
    	    if (p.getInt("rsl", -1) != -1) resolution.setSelection(p.getInt("rsl", -1));
    	    if (p.getInt("gfx", -1) != -1) graphics.setSelection(p.getInt("gfx", -1));
    	    if (p.getInt("stl", -1) != -1) style.setSelection(p.getInt("stl", -1));
    	    if (p.getInt("fps", -1) != -1) fps.setSelection(p.getInt("fps", -1));
    	    
    	    if (p.getInt("swq", -1) != -1) swq.setSelection(p.getInt("swq", -1));
    	    if (p.getInt("swp", -1) != -1) swp.setSelection(p.getInt("swp", -1));
    	    if (p.getInt("swd", -1) != -1) swd.setSelection(p.getInt("swd", -1));
    	    if (p.getInt("msl", -1) != -1) msl.setSelection(p.getInt("msl", -1));
    	    if (p.getInt("ani", -1) != -1) ani.setSelection(p.getInt("ani", -1));
    	    if (p.getInt("swr", -1) != -1) swr.setSelection(p.getInt("swr", -1));
    	    if (p.getInt("req", -1) != -1) req.setSelection(p.getInt("req", -1));
    	    if (p.getInt("esr", -1) != -1) esr.setSelection(p.getInt("esr", -1));
    	    if (p.getInt("mds", -1) != -1) mds.setSelection(p.getInt("mds", -1));
    	    if (p.getInt("fol", -1) != -1) fol.setSelection(p.getInt("fol", -1));
    	    if (p.getInt("sh", -1) != -1) sh.setSelection(p.getInt("sh", -1));
    	    if (p.getInt("par", -1) != -1) par.setSelection(p.getInt("par", -1));
    	    if (p.getInt("eff", -1) != -1) eff.setSelection(p.getInt("eff", -1));
    	    if (p.getInt("dtl", -1) != -1) dtl.setSelection(p.getInt("dtl", -1));
    	    if (p.getInt("tex", -1) != -1) tex.setSelection(p.getInt("tex", -1));
    	    if (p.getInt("gra", -1) != -1) gra.setSelection(p.getInt("gra", -1));
    	    
		// The shadows switch uses key aa and anti-aliasing uses key bb, both false by default.
		// They are set before their change listeners are attached, so restoring them does not save
		// them again or show the MSAA toast.
		shadows.setChecked(p.getBoolean("aa", false));
	    antiAliasing.setChecked(p.getBoolean("bb", false));
	    
		// ApplyWithSnackbarListener takes each view as a constructor argument and reads its
		// current selection only on click, so later changes by the user are picked up.
		fab.setOnClickListener(new ApplyWithSnackbarListener(version, gra, gpu, fps, graphics, resolution, style,  shadows, swq, swp, swd, antiAliasing, msl, ani, swr, req, tex, mds, esr, fol, sh, par, eff, dtl, scr));
	    
        // The dependent spinners start enabled or disabled to match the restored aa value, because
        // the checked listener is not attached yet and so does not sync them.
        swq.setEnabled(p.getBoolean("aa", false));
		swp.setEnabled(p.getBoolean("aa", false));
		swd.setEnabled(p.getBoolean("aa", false));
		// From here on, toggling shadows saves aa and enables or disables the three shadow
		// spinners together.
		shadows.setOnCheckedChangeListener(new ShadowsCheckedListener(shadows, swq, swp, swd));

		// Same idea for anti-aliasing: the bb value restored above decides whether MSAA and
		// anisotropy start enabled.
		msl.setEnabled(p.getBoolean("bb", false));
		ani.setEnabled(p.getBoolean("bb", false));
		// Turning anti-aliasing on also shows the msaa_alert toast, as set in
		// AntiAliasingCheckedListener.
		antiAliasing.setOnCheckedChangeListener(new AntiAliasingCheckedListener(antiAliasing, msl, ani));
		
		// The ungated spinners only save their position under a key, and all() reads those keys at
		// the next start.
		version.setOnItemSelectedListener(new VersionSelectedListener());
		resolution.setOnItemSelectedListener(new ResolutionSelectedListener());
		graphics.setOnItemSelectedListener(new GraphicsSelectedListener());
		style.setOnItemSelectedListener(new StyleSelectedListener());
        
        // A spinner holds a single item-selected listener, so this one replaces
        // GraphicsSelectedListener set above. Both store the position under gfx, so the saved
        // value is the same.
        graphics.setOnItemSelectedListener(new GraphicsSelectedListener2());
        fps.setOnItemSelectedListener(new FpsSelectedListener());
        
        // Gated spinners. Each listener saves the chosen position, puts the spinner back to its
        // default position and opens the purchase dialog when the choice differs from that
        // default. The true argument fills a pro field that the listeners store but do not read.
        swq.setOnItemSelectedListener(new ShadowQualitySelectedListener(swq, true));
		swp.setOnItemSelectedListener(new ShadowPixelsSelectedListener(true, swp));
		swd.setOnItemSelectedListener(new ShadowDistanceSelectedListener(true, swd));
		msl.setOnItemSelectedListener(new MsaaSelectedListener(true, msl));
		ani.setOnItemSelectedListener(new AnisotropySelectedListener(true, ani));
		swr.setOnItemSelectedListener(new ShadowRenderingSelectedListener(true, swr));
		req.setOnItemSelectedListener(new RenderingQualitySelectedListener(true, req));
		tex.setOnItemSelectedListener(new TextureSelectedListener(true, tex));
		esr.setOnItemSelectedListener(new EmitterSelectedListener(true, esr));
		mds.setOnItemSelectedListener(new StaticMeshSelectedListener(true, mds));
		fol.setOnItemSelectedListener(new FoliageSelectedListener(true, fol));
		sh.setOnItemSelectedListener(new ShadersSelectedListener(true, sh));
		par.setOnItemSelectedListener(new ParticleSelectedListener(true, par));
		eff.setOnItemSelectedListener(new LightEffectsSelectedListener(true, eff));
		dtl.setOnItemSelectedListener(new DetailModeSelectedListener(true, dtl));
		scr.setOnItemSelectedListener(new SceneColorSelectedListener(true, scr));
		// The graphics API spinner is gated the same way, returning to position 0. Since the apply
		// handlers read this spinner, opengl_ is built from the position shown on screen.
		gra.setOnItemSelectedListener(new GraphicsApiSelectedListener(true, gra));
		// The GPU spinner also snaps back to 0, which gives the first gpu_ line set in the apply
		// handlers.
		gpu.setOnItemSelectedListener(new GpuOptimizationSelectedListener(true, gpu));
		
	}

    
    @Override 
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 1, the one sent from all(), is handled; any other request code falls through
        // with no action.
        switch (requestCode) {
            case 1: {
                // An empty results array, which the platform can deliver when the request is
                // interrupted, is treated like a denial. A grant stores requested=1 so all() stops
                // asking.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
                { p.edit().putInt("requested",1).apply();
                }
                else {
                // When permission is denied, requested is left unset, so the next all() requests
                // it again.
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
               } }
	}}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the info and share entries; returning true makes the menu visible.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the event stops here. Any other id goes to the
        // superclass.
        int id = item.getItemId();
        // Opens InfoActivity with an explicit intent.
        if (id== R.id.menu_main_info) {
            Intent ourIntent = new Intent(MainActivity.this, InfoActivity.class);
            startActivity(ourIntent);
           return true;
        }
        // Builds a plain-text ACTION_SEND with the share_text string as its body.
        if (id == R.id.share ) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
            // The chooser lets the user pick a target on every share.
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_with)));
           return true;
        }
        
       // The superclass handles items not matched above, such as the up button, and returns false
       // for unknown ones.
       return super.onOptionsItemSelected(item);
    }

	
	/**
	 * Checks whether a package is installed by asking PackageManager for its info. A missing
	 * package raises NameNotFoundException, which maps to false, and any successful lookup maps to
	 * true. The apply handlers and writeAndReplace use it to decide whether to touch the ini file
	 * at all.
	 */
	private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            // Only whether this call throws matters; the returned PackageInfo is discarded, and
            // GET_ACTIVITIES just sets which details it would carry.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    
    
     
        
	/**
	 * Rewrites the target ini with every match of editFrom turned into editTo. It reads the whole
	 * file, changes the text in memory and writes it back, so each call costs one full read and
	 * one full write. The apply handlers call it many times in a row, and each call sees the
	 * result of the one before.
	 */
	public void writeAndReplace(String editFrom, String editTo) {
		// Uses the pkg set by the last apply click. When that package is not installed, the call
		// changes nothing.
		if (appInstalledOrNot(pkg)) {

			// The path is the external storage root plus the package's Android/data files
			// directory and the fixed config path below it. The same path string appears in the
			// apply handlers' full write, so both must be changed together.
			String modStringUserCustomIni = op.read(Environment.getExternalStorageDirectory() + "/Android/data/"+pkg+"/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini");
        	// replaceAll treats editFrom as a regular expression. The strings passed in are plain
        	// hex digits with no metacharacters, so they match literally, and every occurrence is
        	// replaced, not just the first.
        	modStringUserCustomIni = modStringUserCustomIni.replaceAll(editFrom, editTo);
        	// Writes the edited text back to the same path it was read from.
        	op.write(Environment.getExternalStorageDirectory() + "/Android/data/"+pkg+"/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini", modStringUserCustomIni);
		}
	}
	/**
	 * Apply handler that reports with toasts instead of a Snackbar. Otherwise it builds and
	 * patches the ini the same way as ApplyWithSnackbarListener. It holds the views it reads and
	 * four string fields that hold the lines chosen on each click.
	 */
	private class ApplyListener implements View.OnClickListener {
            /**
             * Explicit reference to the outer activity, used to set pkg and call writeAndReplace
             * from inside the handler.
             */
            private final MainActivity activity = MainActivity.this;
	    private final Spinner versSpinner;
	    private final Spinner graSpinner;
	    private final Spinner gpuSpinner;
	    private final Spinner fpsSpinner;
	    private final Spinner gfxSpinner;
	    private final Spinner rslSpinner;
	    private final Spinner stlSpinner;
	    private final Switch shadowsSwitch;
	    private final Spinner swqSpinner;
	    private final Spinner swpSpinner;
	    private final Spinner swdSpinner;
	    private final Switch antiAliasingSwitch;
	    private final Spinner mslSpinner;
	    private final Spinner aniSpinner;
	    private final Spinner swrSpinner;
	    private final Spinner reqSpinner;
	    private final Spinner texSpinner;
	    private final Spinner mdsSpinner;
	    private final Spinner esrSpinner;
	    private final Spinner folSpinner;
	    private final Spinner shSpinner;
	    private final Spinner parSpinner;
	    private final Spinner effSpinner;
	    private final Spinner dtlSpinner;
	    private final Spinner scrSpinner;
	    /**
	     * Lines chosen per click for the graphics API, GPU, FPS and graphics spinners. onClick
	     * fills them before building the ini string, so only their values at that moment end up in
	     * the file.
	     */
	    private String opengl_;
	    private String gpu_;
	    private String fps_;
	    private String ldr_;
	    
	    
	    
	    
	    /**
	     * Takes every view it needs at build time; the selection of each view is read only when
	     * onClick runs.
	     */
	    ApplyListener(Spinner versSpinner, Spinner graSpinner, Spinner gpuSpinner, Spinner fpsSpinner, Spinner gfxSpinner, Spinner rslSpinner, Spinner stlSpinner,
			          Switch shadowsSwitch, Spinner swqSpinner, Spinner swpSpinner, Spinner swdSpinner,
	                  Switch antiAliasingSwitch, Spinner mslSpinner, Spinner aniSpinner,
	                  Spinner swrSpinner, Spinner reqSpinner, Spinner texSpinner,
	                  Spinner mdsSpinner, Spinner esrSpinner, Spinner folSpinner, Spinner shSpinner,
	                  Spinner parSpinner, Spinner effSpinner, Spinner dtlSpinner, Spinner scrSpinner) {
	        
            	this.versSpinner = versSpinner;
            	this.graSpinner = graSpinner;
            	this.gpuSpinner = gpuSpinner;
            	this.fpsSpinner = fpsSpinner;
            	this.gfxSpinner = gfxSpinner;
            	this.rslSpinner = rslSpinner;
            	this.stlSpinner = stlSpinner;
            	this.shadowsSwitch = shadowsSwitch;
            	this.swqSpinner = swqSpinner;
            	this.swpSpinner = swpSpinner;
            	this.swdSpinner = swdSpinner;
            	this.antiAliasingSwitch = antiAliasingSwitch;
            	this.mslSpinner = mslSpinner;
            	this.aniSpinner = aniSpinner;
            	this.swrSpinner = swrSpinner;
            	this.reqSpinner = reqSpinner;
            	this.texSpinner = texSpinner;
            	this.mdsSpinner = mdsSpinner;
            	this.esrSpinner = esrSpinner;
            	this.folSpinner = folSpinner;
            	this.shSpinner = shSpinner;
            	this.parSpinner = parSpinner;
            	this.effSpinner = effSpinner;
            	this.dtlSpinner = dtlSpinner;
            	this.scrSpinner = scrSpinner;
	    }
	    
		@Override
	    public void onClick(View v) {
	        // ldr_ and fps_ are cleared on each click because later branches assign them only in
	        // some cases. Without this, a line from an earlier click would stay in the new file.
	        this.ldr_ = "";
	        this.fps_ = "";
	        
	        
	        
	        // Maps each version position to a package name, and positions 1 and 2 give the same
	        // package. For a position above 5, pkg keeps its previous value.
	        int versPosition = this.versSpinner.getSelectedItemPosition();
            	if (versPosition == 0) activity.pkg = "com.tencent.iglite";
                if (versPosition == 1) activity.pkg = "com.tencent.ig";
                if (versPosition == 2) activity.pkg = "com.tencent.ig";
                if (versPosition == 3) activity.pkg = "com.tencent.tmgp.pubgmhd";
                if (versPosition == 4) activity.pkg = "com.pubg.krmobile";
                if (versPosition == 5) activity.pkg = "com.tencent.igce";
                
             // Graphics API position 0 adds no lines. Positions 1 and 2 each add the same two
             // lines, with the last two hex digits swapped between them.
             int graPosition = this.graSpinner.getSelectedItemPosition();
                if (graPosition == 0) {
                	this.opengl_ = "";
                }
                
                if (graPosition == 1) {
                	this.opengl_ = "+CVars=0B5738171D0B16101D573D100A181B151C2F0C151218172A0C0909160B0D4449\n"+ "+CVars=0B5738171D0B16101D573D100A181B151C36091C173E353C2A4A482A0C0909160B0D4448\n";
                } else if (graPosition == 2) {
                	this.opengl_ = "+CVars=0B5738171D0B16101D573D100A181B151C2F0C151218172A0C0909160B0D4448\n"+ "+CVars=0B5738171D0B16101D573D100A181B151C36091C173E353C2A4A482A0C0909160B0D4449\n";
                }

            // Position 3 is positions 0, 1 and 2 joined, giving three lines in the same order.
            int gpuPosition = this.gpuSpinner.getSelectedItemPosition();
        	if (gpuPosition == 0) {
                    this.gpu_ = "+CVars=0B5736091C173E35572A0D0B10093C010D1C170A1016170A443E35382B340A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A111D1C090D110A0D1C171A1015\n";
                } else if (gpuPosition == 1) {
                    this.gpu_ = "+CVars=3E35363C2A1D1C090D110D1C010D0C0B1C\n";
                } else if (gpuPosition == 2) {
                    this.gpu_ = "+CVars=3E353C212D0A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A11\n";
                } else if (gpuPosition == 3) {
                    this.gpu_ = "+CVars=0B5736091C173E35572A0D0B10093C010D1C170A1016170A443E35382B340A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A111D1C090D110A0D1C171A1015\n+CVars=3E35363C2A1D1C090D110D1C010D0C0B1C\n+CVars=3E353C212D0A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A11\n";
                } 
                
            // FPS lines are added only for version positions 0, 1, 3 and 5. For versions 2 and 4,
            // fps_ stays empty from the reset above. For example, version 3 with fps 2 gives four
            // lines sharing one suffix, while version 4 with any fps gives none.
            int fpsPosition = this.fpsSpinner.getSelectedItemPosition();
             
                // Each FPS position gives four lines that differ only in their middle part and
                // share the same suffix for that position.
                if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 0) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444B49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444B49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444B49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444B49\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 1) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444B4C\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444B4C\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444B4C\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444B4C\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 2) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444A49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444A49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444A49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444A49\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 3) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444D49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444D49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444D49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444D49\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 4) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444F49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444F49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444F49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444F49\n";
                }
                
            // Set before the ini below is built, as in the snackbar listener.
            int gfxPosition = this.gfxSpinner.getSelectedItemPosition();
            // The ldr_ line is added only for graphics position 3 with version position 1, 3 or 5.
            // For example, version 0 with graphics 3 leaves ldr_ empty.
            if (gfxPosition == 3 && (versPosition == 1 || versPosition == 3 || versPosition == 5)) {
                this.ldr_ = "+CVars=0B57292C3B3E353D2B4448\n";
            }
                
             // Check if app is installed
                if (appInstalledOrNot(activity.pkg)) {
                        // Shown before the file is written. When the package is installed, the
                        // same toast appears again after all the replacements.
                        toast(context, R.string.applied);
                    
                        // Template: a header, the variable lines, then a fixed block of lines.
                        // Many fixed lines end in the same trailing text and serve as targets for
                        // the writeAndReplace calls below. Each target must appear here exactly as
                        // the code below searches for it, or that setting is silently left
                        // unchanged.
                        String contentUserCustomIni = "[UserCustom DeviceProfile]\n" + this.opengl_ + this.gpu_ + this.fps_ + 
                        "+CVars=0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535\n" +
                        "+CVars=0B572A11181D160E280C1815100D0044372C3535\n" +
                        "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535\n" +
                        "+CVars=0B5734161B10151C313D2B44372C3535\n" +
                        "+CVars=0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535\n" +
                        "+CVars=0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535\n" +
                        "+CVars=0B57383A3C2A2A0D00151C444A\n" +
                        "+CVars=0B572C0A1C0B342A38382A1C0D0D10171E4449\n" +
                        "+CVars=0B573B15161614280C1815100D0044372C3535\n" +
                        "+CVars=0B5734161B10151C572D16171C141809091C0B3F1015144448\n" +
                        "+CVars=0B5735101E110D2A11181F0D280C1815100D004449\n" +
                        "+CVars=0B573D1C1F180C150D3F1C180D0C0B1C5738170D10381510180A10171E44495749\n" +
                        "+CVars=0B5734161B10151C342A383844372C3535\n" +
                        "+CVars=0B57342A38383A160C170D44372C3535\n" +
                        "+CVars=0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535\n" +
                        "+CVars=0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535\n" +
                        "+CVars=0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A44372C3535\n" +
                        "+CVars=0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535\n" +
                        "+CVars=0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535\n" +
                        "+CVars=1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535\n" +
                        "+CVars=0B573D1C0D18101534161D1C44372C3535\n" +
                        "+CVars=0B572A0D0B1C181410171E57291616152A10031C44372C3535\n" +
                        "+CVars=0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535\n" +
                        "+CVars=0B5729180B0D101A151C35363D3B10180A44372C3535\n" +
                        "+CVars=0B5734161B10151C370C143D00171814101A291610170D35101E110D0A44372C3535\n" +
                        "+CVars=0B573D1C090D11361F3F101C151D280C1815100D004449\n" +
                        "+CVars=0B572B1C1F0B181A0D101617280C1815100D004449\n" +
                        "+CVars=1F161510181E1C5734101735363D4449\n" +
                        "+CVars=0B573418013817100A160D0B16090044372C3535\n" +
                        "+CVars=0B57292C3B3E2F1C0B0A101617444C\n" +
                        "+CVars=0B5734161B10151C573C180B15002329180A0A4448\n" +
                        "+CVars=0B5734161B10151C2A101409151C2A11181D1C0B4449\n" + this.ldr_ + "\n";
                        
                        
                        // Writes the new template followed by FileOperations.getBackUpString
                        // applied to the file's current content. That content is read first, as an
                        // argument, so the read happens before the write inside this one call.
                        op.write(Environment.getExternalStorageDirectory() + "/Android/data/" + activity.pkg + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini", contentUserCustomIni + FileOperations.getBackUpString(op.read(Environment.getExternalStorageDirectory() + "/Android/data/"+activity.pkg+"/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini"))
                        );
                        
                    } else {
            				// When the package is missing, nothing is written here. The
            				// writeAndReplace calls below still run but each returns without
            				// effect.
            				toast(context, R.string.install);
                    }

            	// Graphics positions 0 to 2 change the first target line to three different values
            	// and the second to one shared value. Position 3 reuses position 2's first value
            	// and gives the second target its own value.
            	if (gfxPosition == 0) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0BB57B5A2C667A58830DBEAEFBE1386CAB0F504DC5D7");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B02A5B337A3E451D31C0C82DC");
            	}
            	if (gfxPosition == 1) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0B6A31D7B74DD21B8A2B38199439846619316923F0D5");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B02A5B337A3E451D31C0C82DC");
            	}
            	if (gfxPosition == 2) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0BF7EF9D95962043DE54705F20A407B77945339FB3C8");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B02A5B337A3E451D31C0C82DC");
            	}
            	if (gfxPosition == 3) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0BF7EF9D95962043DE54705F20A407B77945339FB3C8");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B73D84FD3958A9DFF56AB9695");
            	}
                
                
            // Resolution positions 0 to 5 each swap the resolution target line for its own value;
            // any other position leaves the template line as written.
            int rslPosition = this.rslSpinner.getSelectedItemPosition();
                if (rslPosition == 0) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B55E438A5C96D65AF19EFB136E24D29B37F7E0E34181F3FCE610F94F5F6");
                } else if (rslPosition == 1) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B5821067C74A3CE6A0207160CCD88A81F70A7A6B4CF18747E4C0F8717C7DD");
                } else if (rslPosition == 2) { 
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0BB345E0FAF597CC9684492E6F2148283ED3E92819F7880D8D07B265");
                } else if (rslPosition == 3) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B584C00CCAF1CBA62782EE6F8CDC1C43CD100CFBA4CEB42D5C607E0EAAB");
                } else if (rslPosition == 4) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B521798A6DBE0DFF49DFA148398F1FAAC217752F699EC925FB42322CDAD");
                } else if (rslPosition == 5) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B10B8B2593B0F8053F7E6C513297D5B8E18D711DBB23D3096C0361C");
                }
            // Style positions 0 to 4 each give the style target line its own value.
            int stlPosition = this.stlSpinner.getSelectedItemPosition();
                if (stlPosition == 0) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B15D50EC60AEF68F0F0A3F9EC78E03A6744");
                } else if (stlPosition == 1) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B36286CA930320CB161D7F8A2BE853CE937");
                } else if (stlPosition == 2) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B3432CC385089F0EFA4BD1406ADE11F1A45");
                } else if (stlPosition == 3) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0BAB731D6AD173EFD26FBBD9A0F912150616");
                } else if (stlPosition == 4) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B0FA39BF1B21B92AA46EE383CEB0687D381");
                } 
                // Levels
                // shadowsSwitch
                if (shadowsSwitch.isChecked() == false) {
                        // With shadows off, the three shadow target lines are replaced regardless
                        // of the three spinners. The pixel and distance values used here equal
                        // position 0 of their spinners below, while the quality value appears only
                        // here.
                        activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0B82B1359774DD6464E6E997363C0F8696");
                        activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B84D6C19686A3BAD4C82F7360A2070FF8BC85A87C9608F090CC9D");
                        activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BEBA5CAE0813AF760CC5113D8B08B1D1C1A100DA79F241F");
                } else {
                        // swqSpinner
                        int swqPosition = this.swqSpinner.getSelectedItemPosition();
                        // Shadows on: the quality spinner picks one of three values for the shadow
                        // quality target line.
                        if (swqPosition == 0) {
                                activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0B13509260CDEB47E21DAE4523BFF8E6D8");
                        } else if (swqPosition == 1) {
                                activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0B5AC70FE8F504E47869B54A4664004600");
                        } else if (swqPosition == 2) {
                                activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0BC5E7B0CEB76B3D6BF66D0F4CB1AAFF67");
                        }
                        // swpSpinner
                        int swpPosition = this.swpSpinner.getSelectedItemPosition();
                        // Pixel resolution positions 0 to 5 each set their own value for the
                        // second shadow target line.
                        if (swpPosition == 0) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B84D6C19686A3BAD4C82F7360A2070FF8BC85A87C9608F090CC9D");
                        } else if (swpPosition == 1) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0BECD8E1F7981657A148F3A96A8532B27F79BFA130EC1C1462BA0B9E26");
                        } else if (swpPosition == 2) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B61F4594C9F9EE0A8BD43CE70AF6A51AB598AA667D5EFD6462C9B53DE");
                        } else if (swpPosition == 3) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B8E1CA3AE7EEDE955713F8C7DCCA4354E95505B6F05278594916FA016");
                        } else if (swpPosition == 4) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B5CBD332D793808D07BE7AA4E2989AF6BD774F0B5F895A4E9E3C99951A1");
                        } else if (swpPosition == 5) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B59D1A6F59DBCEBFA8DA85A5C9BD33C3CA47E53AACD0E42CA3E5C78D76A");
                        }
                        // swdSpinner
                        int swdPosition = this.swdSpinner.getSelectedItemPosition();
                        // Distance positions 0 to 4 each give the distance target line its own
                        // value.
                        if (swdPosition == 0) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BEBA5CAE0813AF760CC5113D8B08B1D1C1A100DA79F241F");
                        } else if (swdPosition == 1) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0B25A65A574F78A842FED94412DA4946A75C449569C627E114DF");
                        } else if (swdPosition == 2) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BB6144F5E2D760F00A418CA8D81A67FBE4DC1E9B4B7B9ED835D");
                        } else if (swdPosition == 3) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0B14BEC423BAFCBFB3B5BD6C121E7A70EEC23865121316AE");
                        } else if (swdPosition == 4) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BE1BA2439C8E4FAFDA5F0B358F5AB2121AD1E7F5C71FE0B");
                        }
                }
                // antiAliasingSwitch
                if (antiAliasingSwitch.isChecked() == false) {
                        // With anti-aliasing off, the MSAA target gets the same value as MSAA
                        // position 0, the second target the same as position 2, and anisotropy the
                        // same as its position 2.
                        activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0B59EB8FDDF3D3799D4CC5ED68C575C5");
                        activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0B5680D13D342F70C62A4734670182");
                        activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0B7132CFD99471E0AEF3D6E609E415407D");
                } else {
                        // mslSpinner
                        int mslPosition = this.mslSpinner.getSelectedItemPosition();
                        // Each MSAA position sets both MSAA target lines together, so the pair
                        // always changes as one.
                        if (mslPosition == 0) {
                                activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0B59EB8FDDF3D3799D4CC5ED68C575C5");
                                activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0BF0EC17A11CC647BE7FE5415BD458");
                        } else if (mslPosition == 1) {
                                activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0B453C866DB019299AFFD3C7D40AD738");
                                activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0B5300D605E5A8E9641A3ED755327E");
                        } else if (mslPosition == 2) {
                                activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0BB6DF9FAC12E14EE68C5EB256DB163D");
                                activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0B5680D13D342F70C62A4734670182");
                        }
                        // aniSpinner
                        int aniPosition = this.aniSpinner.getSelectedItemPosition();
                       
                        // Anisotropy positions 0 to 3 each set their own value for the anisotropy
                        // target line.
                        if (aniPosition == 0) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0B7B898DD47B9AF7CB163E65067884B05A");
                        } else if (aniPosition == 1) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0BCFF6DA58C82A60A831BD2C917352533E");
                        } else if (aniPosition == 2) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0B7132CFD99471E0AEF3D6E609E415407D");
                        } else if (aniPosition == 3) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0BA71BF8963E941DFD47C0CDE1CB099815");
                        } 
                }
                // swrSpinner
                int swrPosition = this.swrSpinner.getSelectedItemPosition();
                // For shadow rendering, the new value keeps the target's leading text and changes
                // only its last characters, one tail per position.
                if (swrPosition == 0) {
                        activity.writeAndReplace("0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A44372C3535", "0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A4449");
                } else if (swrPosition == 1) {
                        activity.writeAndReplace("0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A44372C3535", "0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A444B");
                } 
                
                // reqSpinner
                int reqPosition = this.reqSpinner.getSelectedItemPosition();
                // Rendering quality positions 0 to 2 each set their own value.
                if (reqPosition == 0) {
                        activity.writeAndReplace("0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535", "0B0957904E400887957EC0DDCB2BC6A93995BF3C8A20375F");
                } else if (reqPosition == 1) {
                        activity.writeAndReplace("0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535", "0B41BDE11959C764C68AC4595A376E4358F540C430762127");
                } else if (reqPosition == 2) { 
                        activity.writeAndReplace("0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535", "0B94B283F9E9E79EB5BD3E4B82F8CB5B39647D75AC7ECF38");
                }
                //texSpinner
                int texPosition = this.texSpinner.getSelectedItemPosition();
                // Texture quality replaces the texture target line with a value chosen by
                // position.
                if (texPosition == 0) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0BD332C22981F4DAD6A14DB24D0FA6828E2D7BD10AB2A6CE");
                } else if (texPosition == 1) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0B045BF149E373A6BF983393863E00CB05A4E17DE0BB28D9");
                } else if (texPosition == 2) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0BD2AE550A5F0C6FAAE4859FA2107774705559191585D7D6");
                } else if (texPosition == 2) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0B8631660BB7C8DDC6F66FE494CE85173EAFDF9E73EF7FD0");
                }
                // mdsSpinner
                int mdsPosition = this.mdsSpinner.getSelectedItemPosition();
                // As with shadow rendering, the static mesh replacement keeps the leading text and
                // changes only the tail.
                if (mdsPosition == 0) {
                        activity.writeAndReplace("0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535", "0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44495741");
                } else if (mdsPosition == 1) {
                        activity.writeAndReplace("0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535", "0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44485748");
                } else if (mdsPosition == 2) {
                        activity.writeAndReplace("0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535", "0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C4448574A");
                }
                // esrSpinner
                int esrPosition = this.esrSpinner.getSelectedItemPosition();
                // Emitter spawn rate positions 0 to 2 each give the emitter target its own value.
                if (esrPosition == 0) {
                        activity.writeAndReplace("0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535", "0B3B296FB83E39B6D9C391C4CED7654DFB4322F2A55FE2FD901D86");
                } else if (esrPosition == 1) {
                        activity.writeAndReplace("0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535", "0B5F1F8D900FB2E88288FECEB0AFCBDE8FC3FCAB2BEFEE48B41171DC");
                } else if (esrPosition == 2) {
                        activity.writeAndReplace("0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535", "0BD6049BC2F9E05C1EF371EC710F608100B07736C28C2362B8A9AF");
                }
                // folSpinner
                int folPosition = this.folSpinner.getSelectedItemPosition();
                // This target begins with different hex digits from the others, and its
                // replacements keep that same first byte.
                if (folPosition == 0) {
                        activity.writeAndReplace("1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535", "1F30E66F532A8A64F64FB55FAE440C6B1681661C14CF2C52459FDF8B");
                } else if (folPosition == 1) {
                        activity.writeAndReplace("1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535", "1F54525B24BA560D6F7EA93013C997B789323FCC60A727246A1A1102");
                } else if (folPosition == 2) {
                        activity.writeAndReplace("1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535", "1F510E4AF10EBED627D590EB40547F8F7521268CBCEF4AE108CE4467");
                }
                // shSpinner
                int shPosition = this.shSpinner.getSelectedItemPosition();
                // Shader positions 0 and 1 keep the target's leading text and differ only in the
                // final two digits.
                if (shPosition == 0) {
                        activity.writeAndReplace("0B5734161B10151C370C143D00171814101A291610170D35101E110D0A44372C3535", "0B5734161B10151C370C143D00171814101A291610170D35101E110D0A4449");
                } else if (shPosition == 1) {
                        activity.writeAndReplace("0B5734161B10151C370C143D00171814101A291610170D35101E110D0A44372C3535", "0B5734161B10151C370C143D00171814101A291610170D35101E110D0A4448");
                }
                // parSpinner
                int parPosition = this.parSpinner.getSelectedItemPosition();
                // Particle effect positions 0 to 2 each set their own value.
                if (parPosition == 0) {
                        activity.writeAndReplace("0B5729180B0D101A151C35363D3B10180A44372C3535", "0B20CC9F6418361467F009B5171C708F707BF0");
                } else if (parPosition == 1) {
                        activity.writeAndReplace("0B5729180B0D101A151C35363D3B10180A44372C3535", "0B06193E4109298D91B92EAAE9C219F0B16F8E");
                } else if (parPosition == 2) {
                        activity.writeAndReplace("0B5729180B0D101A151C35363D3B10180A44372C3535", "0BDBB3049DAFF67A1EFDC634A28BA955C99CED");
                } 
                // effSpinner
                int effPosition = this.effSpinner.getSelectedItemPosition();
                // Light effect positions 0 to 3 each set their own value.
                if (effPosition == 0) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0B76BFDB1238421030F401EE87E45D9C");
                } else if (effPosition == 1) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0B77BF7418BDD25C39E0BB05598D19F6");
                } else if (effPosition == 2) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0BD81D2085094C93522EECAEC2103E54");
                } else if (effPosition == 3) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0BB954120AADD0E52F08834AE31D7635");
                }
                // dtlSpinner
                int dtlPosition = this.dtlSpinner.getSelectedItemPosition();
                // Detail mode positions 0 to 2 each set their own value.
                if (dtlPosition == 0) {
                        activity.writeAndReplace("0B573D1C0D18101534161D1C44372C3535", "0B5768D14AE91215ED8F5B5381C7");
                } else if (dtlPosition == 1) {
                        activity.writeAndReplace("0B573D1C0D18101534161D1C44372C3535", "0B608EF04FD9CACF748F1061740F");
                } else if (dtlPosition == 2) {
                        activity.writeAndReplace("0B573D1C0D18101534161D1C44372C3535", "0B4A394F9015B393A00A58DD7204");
                }
                // scrSpinner
                int scrPosition = this.scrSpinner.getSelectedItemPosition();
                // Scene color positions 0 to 2 each set their own value; this is the last target
                // patched.
                if (scrPosition == 0) {
                        activity.writeAndReplace("0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535", "0BE2C39EE9D4A995F423B57016613990522D939710BE5AB924C4FF3289");
                } else if (scrPosition == 1) {
                        activity.writeAndReplace("0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535", "0BDA9FC18EEC65D977CE07F2E0847AA5207ACDEDE1A079F68F7577EE53");
                } else if (scrPosition == 2) {
                        activity.writeAndReplace("0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535", "0B5E412D9B660DD9DF001A11D00FADFCC06172D6D7FBC9018A755FBE11");
                }
                // Second applied toast, shown after the replacements when the package is
                // installed.
                if (appInstalledOrNot(activity.pkg)) toast(context, R.string.applied);
        }
	}
	
	/**
	 * The apply handler attached to the button. It has the same fields and writes the file in the
	 * same steps as ApplyListener, but when the package is installed it reports with a Snackbar
	 * whose action launches that app. The inner LaunchAppListener reaches the activity through
	 * this handler's activity field.
	 */
	private class ApplyWithSnackbarListener implements View.OnClickListener {
                private final MainActivity activity = MainActivity.this;
	    private final Spinner versSpinner;
	    private final Spinner graSpinner;
	    private final Spinner gpuSpinner;
	    private final Spinner fpsSpinner;
	    private final Spinner gfxSpinner;
	    private final Spinner rslSpinner;
	    private final Spinner stlSpinner;
	    private final Switch shadowsSwitch;
	    private final Spinner swqSpinner;
	    private final Spinner swpSpinner;
	    private final Spinner swdSpinner;
	    private final Switch antiAliasingSwitch;
	    private final Spinner mslSpinner;
	    private final Spinner aniSpinner;
	    private final Spinner swrSpinner;
	    private final Spinner reqSpinner;
	    private final Spinner texSpinner;
	    private final Spinner mdsSpinner;
	    private final Spinner esrSpinner;
	    private final Spinner folSpinner;
	    private final Spinner shSpinner;
	    private final Spinner parSpinner;
	    private final Spinner effSpinner;
	    private final Spinner dtlSpinner;
	    private final Spinner scrSpinner;
	    private String opengl_;
	    private String gpu_;
	    private String fps_;
	    private String ldr_;
	    
	    
	    
	    /**
	     * Snackbar action: it starts the target app by its launch intent, using pkg as it stands
	     * when the action is tapped.
	     */
	    class LaunchAppListener implements View.OnClickListener {
            	private final ApplyWithSnackbarListener owner = ApplyWithSnackbarListener.this;

		@Override
	   	public void onClick(View v) {
		    // getLaunchIntentForPackage returns null when the package has no launchable activity
		    // or is not installed.
		    Intent LaunchIntent = owner.activity.getPackageManager().getLaunchIntentForPackage(owner.activity.pkg);
			// With a null intent the tap does nothing, so startActivity is never called with null.
			if (LaunchIntent != null) {
				owner.activity.startActivity(LaunchIntent);
			}
		}
            }
	    /**
	     * Stores every view passed in; selections are read only when the button is clicked.
	     */
	    ApplyWithSnackbarListener(Spinner versSpinner, Spinner graSpinner, Spinner gpuSpinner, Spinner fpsSpinner, Spinner gfxSpinner, Spinner rslSpinner, Spinner stlSpinner,
			          Switch shadowsSwitch, Spinner swqSpinner, Spinner swpSpinner, Spinner swdSpinner,
	                  Switch antiAliasingSwitch, Spinner mslSpinner, Spinner aniSpinner,
	                  Spinner swrSpinner, Spinner reqSpinner, Spinner texSpinner,
	                  Spinner mdsSpinner, Spinner esrSpinner, Spinner folSpinner, Spinner shSpinner,
	                  Spinner parSpinner, Spinner effSpinner, Spinner dtlSpinner, Spinner scrSpinner) {
	        
            	this.versSpinner = versSpinner;
            	this.graSpinner = graSpinner;
            	this.gpuSpinner = gpuSpinner;
            	this.fpsSpinner = fpsSpinner;
            	this.gfxSpinner = gfxSpinner;
            	this.rslSpinner = rslSpinner;
            	this.stlSpinner = stlSpinner;
            	this.shadowsSwitch = shadowsSwitch;
            	this.swqSpinner = swqSpinner;
            	this.swpSpinner = swpSpinner;
            	this.swdSpinner = swdSpinner;
            	this.antiAliasingSwitch = antiAliasingSwitch;
            	this.mslSpinner = mslSpinner;
            	this.aniSpinner = aniSpinner;
            	this.swrSpinner = swrSpinner;
            	this.reqSpinner = reqSpinner;
            	this.texSpinner = texSpinner;
            	this.mdsSpinner = mdsSpinner;
            	this.esrSpinner = esrSpinner;
            	this.folSpinner = folSpinner;
            	this.shSpinner = shSpinner;
            	this.parSpinner = parSpinner;
            	this.effSpinner = effSpinner;
            	this.dtlSpinner = dtlSpinner;
            	this.scrSpinner = scrSpinner;
	    }
	    
		/**
		 * Same order as ApplyListener.onClick: package, variable lines, full template write when
		 * installed, then one writeAndReplace per setting. The replacements need the template
		 * lines written first.
		 */
		@Override
	    public void onClick(View v) {
	        // Cleared on each click, since only some branches below set them again.
	        this.ldr_ = "";
	        this.fps_ = "";
	        
	        
	        
	        // Version positions 0 to 5 map to package names, and positions 1 and 2 share one. pkg
	        // is kept on the activity so LaunchAppListener and writeAndReplace see the same value.
	        int versPosition = this.versSpinner.getSelectedItemPosition();
            	if (versPosition == 0) activity.pkg = "com.tencent.iglite";
                if (versPosition == 1) activity.pkg = "com.tencent.ig";
                if (versPosition == 2) activity.pkg = "com.tencent.ig";
                if (versPosition == 3) activity.pkg = "com.tencent.tmgp.pubgmhd";
                if (versPosition == 4) activity.pkg = "com.pubg.krmobile";
                if (versPosition == 5) activity.pkg = "com.tencent.igce";
                
             // Position 0 clears opengl_. Positions 1 and 2 each give two lines with their last
             // two hex digits swapped between them.
             int graPosition = this.graSpinner.getSelectedItemPosition();
                if (graPosition == 0) {
                	this.opengl_ = "";
                }
                
                if (graPosition == 1) {
                	this.opengl_ = "+CVars=0B5738171D0B16101D573D100A181B151C2F0C151218172A0C0909160B0D4449\n"+ "+CVars=0B5738171D0B16101D573D100A181B151C36091C173E353C2A4A482A0C0909160B0D4448\n";
                } else if (graPosition == 2) {
                	this.opengl_ = "+CVars=0B5738171D0B16101D573D100A181B151C2F0C151218172A0C0909160B0D4448\n"+ "+CVars=0B5738171D0B16101D573D100A181B151C36091C173E353C2A4A482A0C0909160B0D4449\n";
                }

            // The GPU spinner snaps back to 0 in its listener, so after any change made there this
            // reads 0 and takes the first single line.
            int gpuPosition = this.gpuSpinner.getSelectedItemPosition();
        	if (gpuPosition == 0) {
                    this.gpu_ = "+CVars=0B5736091C173E35572A0D0B10093C010D1C170A1016170A443E35382B340A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A111D1C090D110A0D1C171A1015\n";
                } else if (gpuPosition == 1) {
                    this.gpu_ = "+CVars=3E35363C2A1D1C090D110D1C010D0C0B1C\n";
                } else if (gpuPosition == 2) {
                    this.gpu_ = "+CVars=3E353C212D0A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A11\n";
                } else if (gpuPosition == 3) {
                    // Position 3 is the three lines of positions 0, 1 and 2 joined in that order.
                    this.gpu_ = "+CVars=0B5736091C173E35572A0D0B10093C010D1C170A1016170A443E35382B340A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A111D1C090D110A0D1C171A1015\n+CVars=3E35363C2A1D1C090D110D1C010D0C0B1C\n+CVars=3E353C212D0A11181D1C0B1F0B18141C1B0C1F1F1C0B1F1C0D1A11\n";
                } 
                
            // FPS lines depend on the version as well. Only version positions 0, 1, 3 and 5 get
            // them; for 2 and 4, fps_ stays empty from the reset above.
            int fpsPosition = this.fpsSpinner.getSelectedItemPosition();
             
                // For example, version 0 with fps 0 gives four lines sharing the position 0
                // suffix; fps 4 with the same version gives four lines with another suffix.
                if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 0) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444B49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444B49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444B49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444B49\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 1) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444B4C\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444B4C\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444B4C\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444B4C\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 2) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444A49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444A49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444A49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444A49\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 3) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444D49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444D49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444D49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444D49\n";
                } else if ((((versPosition == 0 ||versPosition == 1 ) || versPosition == 3 ) || versPosition == 5) && fpsPosition == 4) {
                	this.fps_ = "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444F49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444F49\n" + "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444F49\n"+ "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444F49\n";
                }
                
            // Only versions 1, 3 and 5 touch ldr_, and graphics position 3 is the only one that
            // gives it a line. It is set before the ini below is built, so it lands in the file
            // of this click.
            int gfxPosition = this.gfxSpinner.getSelectedItemPosition();
            // For example, version 5 with graphics 3 adds the ldr_ line to the end of the
            // template, while graphics 2 or version 0 adds nothing.
            if (gfxPosition == 3 && (versPosition == 1 || versPosition == 3 || versPosition == 5)) {
                this.ldr_ = "+CVars=0B57292C3B3E353D2B4448\n";
            }
                
             // Check if app is installed
                    
                    if (activity.appInstalledOrNot(activity.pkg) == true){
                        // The Snackbar is shown before the file is written. Both steps run on the
                        // UI thread during this click, so the write finishes before the user can
                        // tap the action.
                        Snackbar.make(v, R.string.applied, Snackbar.LENGTH_LONG)
                                .setAction(android.R.string.yes, new LaunchAppListener()).show();
                        
                        // The same template as in ApplyListener. The fixed lines with a shared
                        // trailing text are the targets that the writeAndReplace calls below
                        // search for, so any edit to one must match the string used there.
                        String contentUserCustomIni = "[UserCustom DeviceProfile]\n" + this.opengl_ + this.gpu_ + this.fps_ +
                        "+CVars=0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535\n" +
                        "+CVars=0B572A11181D160E280C1815100D0044372C3535\n" +
                        "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535\n" +
                        "+CVars=0B5734161B10151C313D2B44372C3535\n" +
                        "+CVars=0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535\n" +
                        "+CVars=0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535\n" +
                        "+CVars=0B57383A3C2A2A0D00151C444A\n" +
                        "+CVars=0B572C0A1C0B342A38382A1C0D0D10171E4449\n" +
                        "+CVars=0B573B15161614280C1815100D0044372C3535\n" +
                        "+CVars=0B5734161B10151C572D16171C141809091C0B3F1015144448\n" +
                        "+CVars=0B5735101E110D2A11181F0D280C1815100D004449\n" +
                        "+CVars=0B573D1C1F180C150D3F1C180D0C0B1C5738170D10381510180A10171E44495749\n" +
                        "+CVars=0B5734161B10151C342A383844372C3535\n" +
                        "+CVars=0B57342A38383A160C170D44372C3535\n" +
                        "+CVars=0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535\n" +
                        "+CVars=0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535\n" +
                        "+CVars=0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A44372C3535\n" +
                        "+CVars=0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535\n" +
                        "+CVars=0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535\n" +
                        "+CVars=1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535\n" +
                        "+CVars=0B573D1C0D18101534161D1C44372C3535\n" +
                        "+CVars=0B572A0D0B1C181410171E57291616152A10031C44372C3535\n" +
                        "+CVars=0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535\n" +
                        "+CVars=0B5729180B0D101A151C35363D3B10180A44372C3535\n" +
                        "+CVars=0B5734161B10151C370C143D00171814101A291610170D35101E110D0A44372C3535\n" +
                        "+CVars=0B573D1C090D11361F3F101C151D280C1815100D004449\n" +
                        "+CVars=0B572B1C1F0B181A0D101617280C1815100D004449\n" +
                        "+CVars=1F161510181E1C5734101735363D4449\n" +
                        "+CVars=0B573418013817100A160D0B16090044372C3535\n" +
                        "+CVars=0B57292C3B3E2F1C0B0A101617444C\n" +
                        "+CVars=0B5734161B10151C573C180B15002329180A0A4448\n" +
                        "+CVars=0B5734161B10151C2A101409151C2A11181D1C0B4449\n" + this.ldr_ + "\n";
                        
                        
                        // The current file is read as an argument and passed through
                        // FileOperations.getBackUpString. Its result is appended after the new
                        // template, and the combined text replaces the file.
                        op.write(Environment.getExternalStorageDirectory() + "/Android/data/" + activity.pkg + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini", contentUserCustomIni + FileOperations.getBackUpString(op.read(Environment.getExternalStorageDirectory() + "/Android/data/"+activity.pkg+"/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini"))
                        );
                        
                        
                        
                    } else {
                		// Missing package: nothing is written here, and each writeAndReplace below
                		// returns without changing a file.
                		activity.toast(context, R.string.install);
                    }

            	// Positions 0 to 2 differ only in the first target's value and share the second.
            	// Position 3 repeats position 2's first value with a different second value.
            	if (gfxPosition == 0) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0BB57B5A2C667A58830DBEAEFBE1386CAB0F504DC5D7");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B02A5B337A3E451D31C0C82DC");
            	}
            	if (gfxPosition == 1) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0B6A31D7B74DD21B8A2B38199439846619316923F0D5");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B02A5B337A3E451D31C0C82DC");
            	}
            	if (gfxPosition == 2) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0BF7EF9D95962043DE54705F20A407B77945339FB3C8");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B02A5B337A3E451D31C0C82DC");
            	}
            	// This branch and the ldr_ line above both depend on position 3 of the graphics
            	// spinner.
            	if (gfxPosition == 3) {
            		activity.writeAndReplace("0B572C0A1C0B280C1815100D002A1C0D0D10171E44372C3535", "0BF7EF9D95962043DE54705F20A407B77945339FB3C8");
        		activity.writeAndReplace("0B5734161B10151C313D2B44372C3535", "0B73D84FD3958A9DFF56AB9695");
            	}
                
                
            // Six resolution positions, each with its own value for the resolution target.
            int rslPosition = this.rslSpinner.getSelectedItemPosition();
                if (rslPosition == 0) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B55E438A5C96D65AF19EFB136E24D29B37F7E0E34181F3FCE610F94F5F6");
                } else if (rslPosition == 1) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B5821067C74A3CE6A0207160CCD88A81F70A7A6B4CF18747E4C0F8717C7DD");
                } else if (rslPosition == 2) { 
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0BB345E0FAF597CC9684492E6F2148283ED3E92819F7880D8D07B265");
                } else if (rslPosition == 3) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B584C00CCAF1CBA62782EE6F8CDC1C43CD100CFBA4CEB42D5C607E0EAAB");
                } else if (rslPosition == 4) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B521798A6DBE0DFF49DFA148398F1FAAC217752F699EC925FB42322CDAD");
                } else if (rslPosition == 5) {
                        activity.writeAndReplace("0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B44372C3535", "0B10B8B2593B0F8053F7E6C513297D5B8E18D711DBB23D3096C0361C");
                }
            // Five style positions, each with its own value for the style target.
            int stlPosition = this.stlSpinner.getSelectedItemPosition();
                if (stlPosition == 0) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B15D50EC60AEF68F0F0A3F9EC78E03A6744");
                } else if (stlPosition == 1) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B36286CA930320CB161D7F8A2BE853CE937");
                } else if (stlPosition == 2) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B3432CC385089F0EFA4BD1406ADE11F1A45");
                } else if (stlPosition == 3) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0BAB731D6AD173EFD26FBBD9A0F912150616");
                } else if (stlPosition == 4) {
                        activity.writeAndReplace("0B572C0A1C0B313D2B2A1C0D0D10171E44372C3535", "0B0FA39BF1B21B92AA46EE383CEB0687D381");
                } 
                // Levels
                // shadowsSwitch
                if (shadowsSwitch.isChecked() == false) {
                        // Shadows off: fixed values for all three shadow targets. The pixel and
                        // distance ones match position 0 of those spinners.
                        activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0B82B1359774DD6464E6E997363C0F8696");
                        activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B84D6C19686A3BAD4C82F7360A2070FF8BC85A87C9608F090CC9D");
                        activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BEBA5CAE0813AF760CC5113D8B08B1D1C1A100DA79F241F");
                } else {
                        // swqSpinner
                        int swqPosition = this.swqSpinner.getSelectedItemPosition();
                        // Shadow quality positions 0 to 2. The listener snaps this spinner back to
                        // 1, so after a change this reads 1.
                        if (swqPosition == 0) {
                                activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0B13509260CDEB47E21DAE4523BFF8E6D8");
                        } else if (swqPosition == 1) {
                                activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0B5AC70FE8F504E47869B54A4664004600");
                        } else if (swqPosition == 2) {
                                activity.writeAndReplace("0B572A11181D160E280C1815100D0044372C3535", "0BC5E7B0CEB76B3D6BF66D0F4CB1AAFF67");
                        }
                        // swpSpinner
                        int swpPosition = this.swpSpinner.getSelectedItemPosition();
                        // Shadow pixel positions 0 to 5; the spinner snaps back to 1 in its
                        // listener.
                        if (swpPosition == 0) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B84D6C19686A3BAD4C82F7360A2070FF8BC85A87C9608F090CC9D");
                        } else if (swpPosition == 1) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0BECD8E1F7981657A148F3A96A8532B27F79BFA130EC1C1462BA0B9E26");
                        } else if (swpPosition == 2) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B61F4594C9F9EE0A8BD43CE70AF6A51AB598AA667D5EFD6462C9B53DE");
                        } else if (swpPosition == 3) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B8E1CA3AE7EEDE955713F8C7DCCA4354E95505B6F05278594916FA016");
                        } else if (swpPosition == 4) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B5CBD332D793808D07BE7AA4E2989AF6BD774F0B5F895A4E9E3C99951A1");
                        } else if (swpPosition == 5) {
                                activity.writeAndReplace("0B572A11181D160E573418013A2A342B1C0A16150C0D10161744372C3535", "0B59D1A6F59DBCEBFA8DA85A5C9BD33C3CA47E53AACD0E42CA3E5C78D76A");
                        }
                        // swdSpinner
                        int swdPosition = this.swdSpinner.getSelectedItemPosition();
                        // Shadow distance positions 0 to 4; the spinner snaps back to 0 in its
                        // listener.
                        if (swdPosition == 0) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BEBA5CAE0813AF760CC5113D8B08B1D1C1A100DA79F241F");
                        } else if (swdPosition == 1) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0B25A65A574F78A842FED94412DA4946A75C449569C627E114DF");
                        } else if (swdPosition == 2) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BB6144F5E2D760F00A418CA8D81A67FBE4DC1E9B4B7B9ED835D");
                        } else if (swdPosition == 3) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0B14BEC423BAFCBFB3B5BD6C121E7A70EEC23865121316AE");
                        } else if (swdPosition == 4) {
                                activity.writeAndReplace("0B572A11181D160E573D100A0D18171A1C2A1A18151C44372C3535", "0BE1BA2439C8E4FAFDA5F0B358F5AB2121AD1E7F5C71FE0B");
                        }
                }
                // antiAliasingSwitch
                if (antiAliasingSwitch.isChecked() == false) {
                        // Anti-aliasing off: the MSAA targets get the position 0 and position 2
                        // values, and anisotropy gets its position 2 value.
                        activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0B59EB8FDDF3D3799D4CC5ED68C575C5");
                        activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0B5680D13D342F70C62A4734670182");
                        activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0B7132CFD99471E0AEF3D6E609E415407D");
                } else {
                        // mslSpinner
                        int mslPosition = this.mslSpinner.getSelectedItemPosition();
                        // Each MSAA position writes both MSAA target lines, so they always change
                        // together.
                        if (mslPosition == 0) {
                                activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0B59EB8FDDF3D3799D4CC5ED68C575C5");
                                activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0BF0EC17A11CC647BE7FE5415BD458");
                        } else if (mslPosition == 1) {
                                activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0B453C866DB019299AFFD3C7D40AD738");
                                activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0B5300D605E5A8E9641A3ED755327E");
                        } else if (mslPosition == 2) {
                                activity.writeAndReplace("0B5734161B10151C342A383844372C3535", "0BB6DF9FAC12E14EE68C5EB256DB163D");
                                activity.writeAndReplace("0B57342A38383A160C170D44372C3535", "0B5680D13D342F70C62A4734670182");
                        }
                        // aniSpinner
                        int aniPosition = this.aniSpinner.getSelectedItemPosition();
                       
                        // Anisotropy positions 0 to 3, each with its own value.
                        if (aniPosition == 0) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0B7B898DD47B9AF7CB163E65067884B05A");
                        } else if (aniPosition == 1) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0BCFF6DA58C82A60A831BD2C917352533E");
                        } else if (aniPosition == 2) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0B7132CFD99471E0AEF3D6E609E415407D");
                        } else if (aniPosition == 3) {
                                activity.writeAndReplace("0B573418013817100A160D0B16090044372C3535", "0BA71BF8963E941DFD47C0CDE1CB099815");
                        } 
                }
                // swrSpinner
                int swrPosition = this.swrSpinner.getSelectedItemPosition();
                // Only positions 0 and 1 are handled; the new value keeps the target's leading
                // text with a different tail.
                if (swrPosition == 0) {
                        activity.writeAndReplace("0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A44372C3535", "0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A4449");
                } else if (swrPosition == 1) {
                        activity.writeAndReplace("0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A44372C3535", "0B572A11181D160E573A2A345734180134161B10151C3A180A1A181D1C0A444B");
                } 
                
                // reqSpinner
                int reqPosition = this.reqSpinner.getSelectedItemPosition();
                // Rendering quality; the listener snaps this spinner back to 1.
                if (reqPosition == 0) {
                        activity.writeAndReplace("0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535", "0B0957904E400887957EC0DDCB2BC6A93995BF3C8A20375F");
                } else if (reqPosition == 1) {
                        activity.writeAndReplace("0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535", "0B41BDE11959C764C68AC4595A376E4358F540C430762127");
                } else if (reqPosition == 2) { 
                        activity.writeAndReplace("0B5734180D1C0B101815280C1815100D00351C0F1C1544372C3535", "0B94B283F9E9E79EB5BD3E4B82F8CB5B39647D75AC7ECF38");
                }
                //texSpinner
                int texPosition = this.texSpinner.getSelectedItemPosition();
                // Texture quality; the listener snaps this spinner back to 1.
                if (texPosition == 0) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0BD332C22981F4DAD6A14DB24D0FA6828E2D7BD10AB2A6CE");
                } else if (texPosition == 1) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0B045BF149E373A6BF983393863E00CB05A4E17DE0BB28D9");
                } else if (texPosition == 2) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0BD2AE550A5F0C6FAAE4859FA2107774705559191585D7D6");
                } else if (texPosition == 2) {
                        activity.writeAndReplace("0B572A0D0B1C181410171E57291616152A10031C44372C3535", "0B8631660BB7C8DDC6F66FE494CE85173EAFDF9E73EF7FD0");
                }
                // mdsSpinner
                int mdsPosition = this.mdsSpinner.getSelectedItemPosition();
                // The replacement keeps the leading text of the target and changes only the tail,
                // which differs per position.
                if (mdsPosition == 0) {
                        activity.writeAndReplace("0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535", "0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44495741");
                } else if (mdsPosition == 1) {
                        activity.writeAndReplace("0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535", "0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44485748");
                } else if (mdsPosition == 2) {
                        activity.writeAndReplace("0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C44372C3535", "0B572A0D180D101A341C0A1135363D3D100A0D18171A1C2A1A18151C4448574A");
                }
                // esrSpinner
                int esrPosition = this.esrSpinner.getSelectedItemPosition();
                // Emitter spawn rate; the listener snaps this spinner back to 1.
                if (esrPosition == 0) {
                        activity.writeAndReplace("0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535", "0B3B296FB83E39B6D9C391C4CED7654DFB4322F2A55FE2FD901D86");
                } else if (esrPosition == 1) {
                        activity.writeAndReplace("0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535", "0B5F1F8D900FB2E88288FECEB0AFCBDE8FC3FCAB2BEFEE48B41171DC");
                } else if (esrPosition == 2) {
                        activity.writeAndReplace("0B573C14100D0D1C0B2A09180E172B180D1C2A1A18151C44372C3535", "0BD6049BC2F9E05C1EF371EC710F608100B07736C28C2362B8A9AF");
                }
                // folSpinner
                int folPosition = this.folSpinner.getSelectedItemPosition();
                // This target starts with a different first byte, and the replacements keep it.
                if (folPosition == 0) {
                        activity.writeAndReplace("1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535", "1F30E66F532A8A64F64FB55FAE440C6B1681661C14CF2C52459FDF8B");
                } else if (folPosition == 1) {
                        activity.writeAndReplace("1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535", "1F54525B24BA560D6F7EA93013C997B789323FCC60A727246A1A1102");
                } else if (folPosition == 2) {
                        activity.writeAndReplace("1F161510181E1C5735363D3D100A0D18171A1C2A1A18151C44372C3535", "1F510E4AF10EBED627D590EB40547F8F7521268CBCEF4AE108CE4467");
                }
                // shSpinner
                int shPosition = this.shSpinner.getSelectedItemPosition();
                // Two shader positions, whose values differ only in the final two digits.
                if (shPosition == 0) {
                        activity.writeAndReplace("0B5734161B10151C370C143D00171814101A291610170D35101E110D0A44372C3535", "0B5734161B10151C370C143D00171814101A291610170D35101E110D0A4449");
                } else if (shPosition == 1) {
                        activity.writeAndReplace("0B5734161B10151C370C143D00171814101A291610170D35101E110D0A44372C3535", "0B5734161B10151C370C143D00171814101A291610170D35101E110D0A4448");
                }
                // parSpinner
                int parPosition = this.parSpinner.getSelectedItemPosition();
                // Particle effects positions 0 to 2.
                if (parPosition == 0) {
                        activity.writeAndReplace("0B5729180B0D101A151C35363D3B10180A44372C3535", "0B20CC9F6418361467F009B5171C708F707BF0");
                } else if (parPosition == 1) {
                        activity.writeAndReplace("0B5729180B0D101A151C35363D3B10180A44372C3535", "0B06193E4109298D91B92EAAE9C219F0B16F8E");
                } else if (parPosition == 2) {
                        activity.writeAndReplace("0B5729180B0D101A151C35363D3B10180A44372C3535", "0BDBB3049DAFF67A1EFDC634A28BA955C99CED");
                } 
                // effSpinner
                int effPosition = this.effSpinner.getSelectedItemPosition();
                // Light effects positions 0 to 3.
                if (effPosition == 0) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0B76BFDB1238421030F401EE87E45D9C");
                } else if (effPosition == 1) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0B77BF7418BDD25C39E0BB05598D19F6");
                } else if (effPosition == 2) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0BD81D2085094C93522EECAEC2103E54");
                } else if (effPosition == 3) {
                        activity.writeAndReplace("0B573B15161614280C1815100D0044372C3535", "0BB954120AADD0E52F08834AE31D7635");
                }
                // dtlSpinner
                int dtlPosition = this.dtlSpinner.getSelectedItemPosition();
                // Detail mode positions 0 to 2.
                if (dtlPosition == 0) {
                        activity.writeAndReplace("0B573D1C0D18101534161D1C44372C3535", "0B5768D14AE91215ED8F5B5381C7");
                } else if (dtlPosition == 1) {
                        activity.writeAndReplace("0B573D1C0D18101534161D1C44372C3535", "0B608EF04FD9CACF748F1061740F");
                } else if (dtlPosition == 2) {
                        activity.writeAndReplace("0B573D1C0D18101534161D1C44372C3535", "0B4A394F9015B393A00A58DD7204");
                }
                // scrSpinner
                int scrPosition = this.scrSpinner.getSelectedItemPosition();
                // Scene color positions 0 to 2. This is the last patch, and no toast follows it,
                // unlike ApplyListener.
                if (scrPosition == 0) {
                        activity.writeAndReplace("0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535", "0BE2C39EE9D4A995F423B57016613990522D939710BE5AB924C4FF3289");
                } else if (scrPosition == 1) {
                        activity.writeAndReplace("0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535", "0BDA9FC18EEC65D977CE07F2E0847AA5207ACDEDE1A079F68F7577EE53");
                } else if (scrPosition == 2) {
                        activity.writeAndReplace("0B5734161B10151C572A1A1C171C3A1615160B3F160B14180D44372C3535", "0B5E412D9B660DD9DF001A11D00FADFCC06172D6D7FBC9018A755FBE11");
                }
        }
	}
	
	/**
	 * Keeps the shadows switch, its saved aa value and the enabled state of its three spinners in
	 * step. The apply handlers look at the switch itself, so disabling the spinners only stops the
	 * user from changing them.
	 */
	class ShadowsCheckedListener implements CompoundButton.OnCheckedChangeListener {
            private final MainActivity activity = MainActivity.this;
	    private final Switch shadowsSwitch;
	    private final Spinner swqSpinner;
	    private final Spinner swpSpinner;
	    private final Spinner swdSpinner;
	    
	    ShadowsCheckedListener(Switch shadowsSwitch, Spinner swqSpinner, Spinner swpSpinner, Spinner swdSpinner) {
	    this.shadowsSwitch = shadowsSwitch;
	    this.swqSpinner = swqSpinner;
	    this.swpSpinner = swpSpinner;
	    this.swdSpinner = swdSpinner;
	    }
	    
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		    // Reads the switch rather than the isChecked argument; both give the new state when
		    // this callback runs.
		    if (this.shadowsSwitch.isChecked()) {
		    	// Saved synchronously with commit so that all() finds the value at the next start
		    	// even if the process ends right after.
		    	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			    edits.putBoolean("aa", true);
			    edits.commit();
			    this.swqSpinner.setEnabled(true);
			    this.swpSpinner.setEnabled(true);
			    this.swdSpinner.setEnabled(true);
		    } else {
			    SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			    edits.putBoolean("aa", false);
			    edits.commit();
			    // The spinners are disabled but keep their positions, so turning shadows back on
			    // shows the earlier choices.
			    this.swqSpinner.setEnabled(false);
			    this.swpSpinner.setEnabled(false);
			    this.swdSpinner.setEnabled(false);
		    }
	    }
	}
	
	/**
	 * Keeps the anti-aliasing switch, its bb value and the MSAA and anisotropy spinners in step,
	 * and shows a toast when the switch is turned on.
	 */
	class AntiAliasingCheckedListener implements CompoundButton.OnCheckedChangeListener {
            private final MainActivity activity = MainActivity.this;
	    private final Switch  antiAliasingSwitch;
	    private final Spinner mslSpinner;
	    private final Spinner aniSpinner;
	    
	    AntiAliasingCheckedListener(Switch antiAliasingSwitch, Spinner mslSpinner, Spinner aniSpinner) {
	    this.antiAliasingSwitch = antiAliasingSwitch;
	    this.mslSpinner = mslSpinner;
	    this.aniSpinner = aniSpinner;
	    }
	    
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		    if (this.antiAliasingSwitch.isChecked()) {
		    	// Shown only when turning on, using the shared application context.
		    	activity.toast(context, R.string.msaa_alert);
		    	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			    edits.putBoolean("bb", true);
			    edits.commit();
			    this.mslSpinner.setEnabled(true);
			    this.aniSpinner.setEnabled(true);
		    } else {
			    SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			    edits.putBoolean("bb", false);
			    edits.commit();
			    this.mslSpinner.setEnabled(false);
			    this.aniSpinner.setEnabled(false);
		    }
	    }
	}
	
	/**
	 * Saves the chosen version position under vers so all() can restore it. The apply handlers
	 * read the spinner directly, not this key.
	 */
	class VersionSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			edits.putInt("vers", pos);
			// commit writes synchronously and returns whether it succeeded; the result is ignored
			// here.
			edits.commit();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Saves the resolution position under rsl for all() to restore.
	 */
	class ResolutionSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			edits.putInt("rsl", pos);
			edits.commit();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Saves the graphics position under gfx. all() replaces it with GraphicsSelectedListener2,
	 * which does the same thing.
	 */
	class GraphicsSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			edits.putInt("gfx", pos);
			edits.commit();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Saves the style position under stl.
	 */
	class StyleSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			edits.putInt("stl", pos);
			edits.commit();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	/**
	 * The listener that stays attached to the graphics spinner; it saves under gfx, the key that
	 * all() restores.
	 */
	class GraphicsSelectedListener2 implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			edits.putInt("gfx", pos);
			edits.commit();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Saves the FPS position under fps.
	 */
	class FpsSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
			edits.putInt("fps", pos);
			edits.commit();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated shadow quality spinner. It stores whatever was chosen, sets the spinner back to 1, and
	 * opens the purchase dialog for any other choice. For example, picking 2 stores swq=2, shows
	 * position 1 and opens the dialog, while picking 1 stores 1 and shows nothing.
	 */
	class ShadowQualitySelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner swqSpinner;
	    private final boolean pro;
	    
	    ShadowQualitySelectedListener(Spinner swqSpinner, boolean pro) {
	    this.swqSpinner = swqSpinner;
	    this.pro = pro;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	// The chosen position is saved before the snap-back, so the preference
		            	// holds the user's pick while the spinner shows 1.
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("swq", pos);
				edits.commit();
				// The reset position 1 must equal the default set in all() for this spinner, or
				// the first selection event would open the dialog.
				this.swqSpinner.setSelection(1);
				// Only a choice different from the reset position opens the dialog.
				if (pos != 1) activity.open();
			
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated shadow pixel spinner that resets to 1, the same default all() sets, and opens the
	 * dialog for other picks.
	 */
	class ShadowPixelsSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner swpSpinner;
	    private final boolean pro;
	    
	    ShadowPixelsSelectedListener(boolean pro, Spinner swpSpinner) {
	    this.pro = pro;
	    this.swpSpinner = swpSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("swp", pos);
				edits.commit();
				this.swpSpinner.setSelection(1);
				if (pos != 1) activity.open();
			
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated shadow distance spinner that resets to 0. For example, picking 3 stores swd=3, shows 0
	 * and opens the dialog.
	 */
	class ShadowDistanceSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner swdSpinner;
	    private final boolean pro;
	    
	    ShadowDistanceSelectedListener(boolean pro, Spinner swdSpinner) {
	    this.pro = pro;
	    this.swdSpinner = swdSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("swd", pos);
				edits.commit();
				this.swdSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated MSAA spinner that resets to 0. Since the apply handlers read the spinner, they see
	 * position 0 after any change made here.
	 */
	class MsaaSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner mslSpinner;
	    private final boolean pro;
	    
	    MsaaSelectedListener(boolean pro, Spinner mslSpinner) {
	    this.pro = pro;
	    this.mslSpinner = mslSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("msl", pos);
				edits.commit();
				this.mslSpinner.setSelection(0);
				if (pos != 0) activity.open();
			
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated anisotropy spinner that resets to 0 and opens the dialog for other picks.
	 */
	class AnisotropySelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner aniSpinner;
	    private final boolean pro;
	    
	    AnisotropySelectedListener(boolean pro, Spinner aniSpinner) {
	    this.pro = pro;
	    this.aniSpinner = aniSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("ani", pos);
				edits.commit();
				this.aniSpinner.setSelection(0);
				if (pos != 0) activity.open();
			
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated shadow rendering spinner, reset position 0.
	 */
	class ShadowRenderingSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner swrSpinner;
	    private final boolean pro;
	    
	    ShadowRenderingSelectedListener(boolean pro, Spinner swrSpinner) {
	    this.pro = pro;
	    this.swrSpinner = swrSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("swr", pos);
				edits.commit();
				this.swrSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated rendering quality spinner, reset position 1, which matches its default in all().
	 */
	class RenderingQualitySelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner reqSpinner;
	    private final boolean pro;
	    
	    RenderingQualitySelectedListener(boolean pro, Spinner reqSpinner) {
	    this.pro = pro;
	    this.reqSpinner = reqSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("req", pos);
				edits.commit();
				this.reqSpinner.setSelection(1);
				if (pos != 1) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated texture spinner, reset position 1, which matches its default in all().
	 */
	class TextureSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner texSpinner;
	    private final boolean pro;
	    
	    TextureSelectedListener(boolean pro, Spinner texSpinner) {
	    this.pro = pro;
	    this.texSpinner = texSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("tex", pos);
				edits.commit();
				this.texSpinner.setSelection(1);
				if (pos != 1) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated emitter spawn rate spinner, reset position 1.
	 */
	class EmitterSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner esrSpinner;
	    private final boolean pro;
	    
	    EmitterSelectedListener(boolean pro, Spinner esrSpinner) {
	    this.pro = pro;
	    this.esrSpinner = esrSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("esr", pos);
				edits.commit();
				this.esrSpinner.setSelection(1);
				if (pos != 1) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated static mesh distance spinner, reset position 0.
	 */
	class StaticMeshSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner mdsSpinner;
	    private final boolean pro;
	    
	    StaticMeshSelectedListener(boolean pro, Spinner mdsSpinner) {
	    this.pro = pro;
	    this.mdsSpinner = mdsSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("mds", pos);
				edits.commit();
				this.mdsSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated foliage distance spinner, reset position 0.
	 */
	class FoliageSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner folSpinner;
	    private final boolean pro;
	    
	    FoliageSelectedListener(boolean pro, Spinner folSpinner) {
	    this.pro = pro;
	    this.folSpinner = folSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("fol", pos);
				edits.commit();
				this.folSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated shaders spinner, reset position 0.
	 */
	class ShadersSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner shSpinner;
	    private final boolean pro;
	    
	    ShadersSelectedListener(boolean pro, Spinner shSpinner) {
	    this.pro = pro;
	    this.shSpinner = shSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("sh", pos);
				edits.commit();
				this.shSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated particle effects spinner, reset position 0.
	 */
	class ParticleSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner parSpinner;
	    private final boolean pro;
	    
	    ParticleSelectedListener(boolean pro, Spinner parSpinner) {
	    this.pro = pro;
	    this.parSpinner = parSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("par", pos);
				edits.commit();
				this.parSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated light effects spinner, reset position 0.
	 */
	class LightEffectsSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner effSpinner;
	    private final boolean pro;
	    
	    LightEffectsSelectedListener(boolean pro, Spinner effSpinner) {
	    this.pro = pro;
	    this.effSpinner = effSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("eff", pos);
				edits.commit();
				this.effSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated detail mode spinner, reset position 0.
	 */
	class DetailModeSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner dtlSpinner;
	    private final boolean pro;
	    
	    DetailModeSelectedListener(boolean pro, Spinner dtlSpinner) {
	    this.pro = pro;
	    this.dtlSpinner = dtlSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("dtl", pos);
				edits.commit();
				this.dtlSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated scene color spinner. It saves under scr, a key that all() does not read back.
	 */
	class SceneColorSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner scrSpinner;
	    private final boolean pro;
	    
	    SceneColorSelectedListener(boolean pro, Spinner scrSpinner) {
	    this.pro = pro;
	    this.scrSpinner = scrSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("scr", pos);
				edits.commit();
				this.scrSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated graphics API spinner, reset position 0. With the spinner back at 0, the apply handlers
	 * set opengl_ to an empty string.
	 */
	class GraphicsApiSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner graSpinner;
	    private final boolean pro;
	    
	    GraphicsApiSelectedListener(boolean pro, Spinner graSpinner) {
	    this.pro = pro;
	    this.graSpinner = graSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("gra", pos);
				edits.commit();
				this.graSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	
	/**
	 * Gated GPU spinner. It saves under gpu, a key that all() does not read back, and resets to 0.
	 */
	class GpuOptimizationSelectedListener implements AdapterView.OnItemSelectedListener {
            private final MainActivity activity = MainActivity.this;
	    private final Spinner gpuSpinner;
	    private final boolean pro;
	    
	    GpuOptimizationSelectedListener(boolean pro, Spinner gpuSpinner) {
	    this.pro = pro;
	    this.gpuSpinner = gpuSpinner;
	    }
	    
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		            	SharedPreferences.Editor edits = activity.getPreferences(MODE_PRIVATE).edit();
				edits.putInt("gpu", pos);
				edits.commit();
				this.gpuSpinner.setSelection(0);
				if (pos != 0) activity.open();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
			 // Do nothing.
	    }
	}
	// end click listeners
	
	private void toast(Context context, int id) {
		// Shows a short custom toast: it inflates blue_toast, puts the string resource id into its
		// textView1, and places it at the bottom center 100 pixels above the edge. The inflater
		// comes from the activity, while the Toast is built with the context passed in.
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent, so the toast layout's root layout parameters are not applied
		// from a container.
		View layout = inflater.inflate(R.layout.blue_toast, null);
		Toast toast = new Toast(context);
		TextView tv = layout.findViewById(R.id.textView1);
		// setText with an int uses it as a string resource id, so callers pass R.string values,
		// not text.
		tv.setText(id);
		toast.setView(layout);
		// Bottom center with a y offset of 100 pixels and no x offset.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Purchase dialog opened by every gated spinner listener. Each call builds a new dialog, so
	 * several quick gated changes can stack several dialogs.
	 */
	public void open() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.dialog_message);
		// The positive button goes to BuyListener; the negative button closes the dialog with no
		// extra action.
		builder.setPositiveButton(R.string.dialog_buy, new BuyListener());
        builder.setNegativeButton(R.string.dialog_cancel, new CancelListener());
		builder.show();
	}

	/**
	 * Empty handler; the dialog closes on any button press by default.
	 */
	class CancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {}
	}

	/**
	 * Opens a market details URI for a fixed package id with ACTION_VIEW. Whichever installed app
	 * handles that scheme receives it.
	 */
	class BuyListener implements DialogInterface.OnClickListener {
			private final MainActivity activity = MainActivity.this;
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The market scheme needs an app that handles it. If none is installed,
				// startActivity throws ActivityNotFoundException, which this handler does not
				// catch.
				i.setData(Uri.parse("market://details?id=com.lanriro.pubgfxtool.pro"));
				activity.startActivity(i);}
		}
}
